package com.special.locker.ui;

/**
 * Lock screen style 9 (cloud value class_nameid = 9): the default lock screen's content.
 */
public class CsfrActivity extends CtwzActivity {
}
