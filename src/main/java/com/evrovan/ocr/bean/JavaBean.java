/*
 * Empty marker interface that declares no methods; the reply and detail data classes here
 * implement it.
 */
package com.evrovan.ocr.bean;

public interface JavaBean {
}
