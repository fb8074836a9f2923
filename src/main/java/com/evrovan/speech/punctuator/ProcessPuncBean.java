/*
 * Holds one punctuation request and its result: source text, punctuated output and elapsed
 * milliseconds, starting as empty strings and -1.
 */
package com.evrovan.speech.punctuator;

public class ProcessPuncBean
{
  public String srcText;
  public String convertText;
  public long processTime;
  
  public ProcessPuncBean()
  {
    this.srcText = "";
    
    this.convertText = "";
    // -1 stays when processing fails, marking that no run was timed.
    this.processTime = -1L;
  }
  
  public String getSrcText()
  {
    return this.srcText;
  }
  
  public void setSrcText(String srcText) {
    this.srcText = srcText;
  }
  
  public String getConvertText() {
    return this.convertText;
  }
  
  public void setConvertText(String convertText) {
    this.convertText = convertText;
  }
  
  public long getProcessTime() {
    return this.processTime;
  }
  
  public void setProcessTime(long processTime) {
    this.processTime = processTime;
  }
}
