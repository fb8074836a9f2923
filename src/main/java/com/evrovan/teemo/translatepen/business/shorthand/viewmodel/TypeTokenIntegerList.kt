package com.evrovan.teemo.translatepen.business.shorthand.viewmodel

import g.h.b.a0.a

/**
 * Subclassing records ArrayList<Int> in the generic superclass signature, readable at runtime
 * despite erasure.
 */
class TypeTokenIntegerList : a<ArrayList<Int>>()
