package com.special.locker.ui;

/**
 * Lock screen style 6 (cloud value class_nameid = 6): the default lock screen's content.
 */
public class BbgsActivity extends CtwzActivity {
}
