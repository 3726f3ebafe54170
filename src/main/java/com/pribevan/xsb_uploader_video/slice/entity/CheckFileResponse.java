/*
 * The success flag of the file check reply; it is false unless set.
 */
package com.pribevan.xsb_uploader_video.slice.entity;

/** Reply of /tss/checkFile/{id}. */
public class CheckFileResponse {
  private boolean success;

  public boolean isSuccess() {
    return success;
  }
}
