/*
 * Reuses ConfigHelper unchanged under its own class name, adding no members.
 */
package com.alterel.permission.util;

import app.cloud.store.ConfigHelper;

public class CloudPermHelper extends ConfigHelper {}
