/*
 * Records one method call: the class and method names, a long invokeTime and an optional parameter
 * string. The shorter constructor leaves methodParams null. The longer one delegates to it and
 * then adds the parameters.
 */
package com.evrovan.speech.entity;

public class MethodInvokeInfo {
    public String className;
    public String methodName;
    public long invokeTime;
    public String methodParams;

    public MethodInvokeInfo(String className, String methodName, long invokeTime) {
        this.className = className;
        this.methodName = methodName;
        this.invokeTime = invokeTime;
    }

    public MethodInvokeInfo(String className, String methodName, long invokeTime, String methodParams) {
        this(className, methodName, invokeTime);
        this.methodParams = methodParams;
    }

    public String getClassName() {
        return className;
    }

    public long getInvokeTime() {
        return invokeTime;
    }

    public String getMethodName() {
        return methodName;
    }

    public String getMethodParams() {
        return methodParams;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setInvokeTime(long invokeTime) {
        this.invokeTime = invokeTime;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public void setMethodParams(String methodParams) {
        this.methodParams = methodParams;
    }

    /**
     * Wraps the three string fields in single quotes but not invokeTime, so text and the number
     * are easy to tell apart. A null string shows as 'null', which is what a record built with the
     * shorter constructor prints for methodParams.
     */
    @Override
    public String toString() {
        return "MethodInvokeInfo{" +
                "className='" + className + '\'' +
                ", methodName='" + methodName + '\'' +
                ", invokeTime=" + invokeTime +
                ", methodParams='" + methodParams + '\'' +
                '}';
    }
}
