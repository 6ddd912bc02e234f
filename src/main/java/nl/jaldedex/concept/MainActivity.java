/*
 * Adds nothing to Capacitor's BridgeActivity, so all activity behavior is inherited.
 */
package nl.jaldedex.concept;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
