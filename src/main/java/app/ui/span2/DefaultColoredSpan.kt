/*
 * Abstract ColoredSpan that takes only a width and keeps all default colors.
 */
package app.ui.span2

abstract class DefaultColoredSpan(width: Int) : ColoredSpan(width)
