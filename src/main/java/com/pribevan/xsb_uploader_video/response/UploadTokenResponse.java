package com.pribevan.xsb_uploader_video.response;

/** The upload token that the server hands out for one file: where and how its chunks go. */
public class UploadTokenResponse {
  public UploadToken uploadToken;

  public static class UploadToken {
    public long id;
    public String uploadUrl;
    public String token;
    public String callback;
  }
}
