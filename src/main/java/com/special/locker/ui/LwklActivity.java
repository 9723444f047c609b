package com.special.locker.ui;

/**
 * Lock screen style 7 (cloud value class_nameid = 7): the default lock screen's content.
 */
public class LwklActivity extends CtwzActivity {
}
