/*
 * Lazily creates one shared CalculatorVault and returns it as the VaultGuard. The class lock makes
 * concurrent first calls build only one instance.
 */
package com.seltatra.hider.vault;

import com.seltatra.hider.vault.calculator.CalculatorVault;
import com.seltatra.hider.vault.guard.VaultGuard;

/**
 * 获取VaultGuard instance
 *
 */
public class VaultProvider {

	private static VaultGuard instance;

	public static VaultGuard getInstance() {
		if (instance == null) {
			synchronized (VaultProvider.class) {
				if (instance == null) {
					instance = new CalculatorVault();
				}
			}
		}
		return instance;
	}

}
