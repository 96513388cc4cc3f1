/*
 * Only bundles an ErrorReporter with an o2_2 flow and has no behaviour of its own.
 */
package app.share

import a7.o2_2

class ShareController(val reporter: o9.ErrorReporter, val listener: o2_2)
