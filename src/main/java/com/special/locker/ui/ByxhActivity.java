package com.special.locker.ui;

/**
 * Lock screen style 10 (cloud value class_nameid = 10): the default lock screen's content.
 */
public class ByxhActivity extends CtwzActivity {
}
