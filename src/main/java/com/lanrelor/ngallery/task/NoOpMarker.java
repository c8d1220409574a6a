/*
 * Empty package-private final class declaring no fields or methods at all.
 */
package com.lanrelor.ngallery.task;

final class NoOpMarker {
}
