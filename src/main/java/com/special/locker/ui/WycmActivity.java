package com.special.locker.ui;

/**
 * Lock screen style 2 (cloud value class_nameid = 2): the default lock screen's content.
 */
public class WycmActivity extends CtwzActivity {
}
