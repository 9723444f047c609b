package com.special.connector.security;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Virus scan, served at /security/SecurityMainActivity (security.scan.SecurityMainRouter).
 */
public interface ISecurityPovider extends IProvider {

    void startSecurityMain(Context context);
}
