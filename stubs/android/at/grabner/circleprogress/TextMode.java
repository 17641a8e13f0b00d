/*
 * Stand-in for the circle progress library's TextMode (no registry here serves that library):
 * what CircleProgressView writes in its middle.
 */
package at.grabner.circleprogress;

public enum TextMode {
    PERCENT
}
