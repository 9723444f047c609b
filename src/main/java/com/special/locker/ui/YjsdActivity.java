package com.special.locker.ui;

/**
 * Lock screen style 4 (cloud value class_nameid = 4): the default lock screen's content.
 */
public class YjsdActivity extends CtwzActivity {
}
