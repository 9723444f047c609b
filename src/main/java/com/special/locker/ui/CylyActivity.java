package com.special.locker.ui;

/**
 * Lock screen style 8 (cloud value class_nameid = 8): the default lock screen's content.
 */
public class CylyActivity extends CtwzActivity {
}
