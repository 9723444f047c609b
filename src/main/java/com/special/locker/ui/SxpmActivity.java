package com.special.locker.ui;

/**
 * Lock screen style 5 (cloud value class_nameid = 5): the default lock screen's content.
 */
public class SxpmActivity extends CtwzActivity {
}
