package com.special.locker.ui;

/**
 * Lock screen style 3 (cloud value class_nameid = 3): the default lock screen's content.
 */
public class JzszActivity extends CtwzActivity {
}
