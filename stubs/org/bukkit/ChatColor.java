// Stand-in for the Bukkit server API.
package org.bukkit;

public enum ChatColor {
	RED("\u00a7c"), WHITE("\u00a7f");

	private final String code;

	ChatColor(String code) {
		this.code = code;
	}

	public String toString() {
		return code;
	}
}
