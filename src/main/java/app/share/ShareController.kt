package app.share

import a7.o2_2

class ShareController(val reporter: o9.p_2, val listener: o2_2)
