/*
 * Declares an Android activity whose behavior comes entirely from Capacitor's BridgeActivity.
 */
package com.norvivex.ba;

import com.getcapacitor.BridgeActivity;

/**
 * The empty body overrides nothing, so inherited behavior applies unchanged.
 */
public class MainActivity extends BridgeActivity {}
