/*
 * Supplies size-element arrays; implementations may hand back one reused array.
 */
package com.evrovan.speech.utils;

/**
 * 输出缓冲区建立器
 */
public interface IBufferFactory {
    Object newBuffer(int size);
}
