/*
 * Pair with package-private fields that PermissionHelper reads. explanation is a string resource
 * id shown as a long toast when a rationale is due.
 */
package com.seltatra.lib.permission;

/**
 * One runtime permission and the string resource that explains why it is needed.
 */
public final class PermissionInfo {
    final String permission;
    final int explanation;

    public PermissionInfo(String permission, int explanation) {
        this.permission = permission;
        this.explanation = explanation;
    }
}
