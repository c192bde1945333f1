/*
 * Empty package-private class with no fields or methods.
 */
package com.prirotor.sdk.dialog;

class Placeholder {
}
