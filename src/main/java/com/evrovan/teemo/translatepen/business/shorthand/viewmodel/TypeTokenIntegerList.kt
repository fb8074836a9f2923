/*
 * Captures the ArrayList<Int> type for Gson, which erasure would otherwise lose.
 */
package com.evrovan.teemo.translatepen.business.shorthand.viewmodel

import com.google.gson.reflect.TypeToken

class TypeTokenIntegerList : TypeToken<ArrayList<Int>>()
