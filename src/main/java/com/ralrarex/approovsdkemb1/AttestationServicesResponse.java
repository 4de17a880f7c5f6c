/*
 * Carries a native call's result in five public fields, of which each caller reads only the one it
 * needs; the constructor turns the int flag into a boolean, with any nonzero value meaning true.
 */
package com.ralrarex.approovsdkemb1;

public class AttestationServicesResponse
{
  public String  mString;
  public byte[]  mBytes;
  public long    mLong;
  public int     mInt;
  public boolean mBool;
  public AttestationServicesResponse(String string, byte[] bytes, long longint, int integer, int bool)
                                                                     { mString=string; mBytes=bytes; mLong=longint; mInt=integer; mBool=(bool != 0); }
}
