package com.dranotec.heracles.hybrid.plugins.model;

/**
 * Upload request: HTTP method, local file, target url and content type.
 */
public class UploaderModel {

    public String method;//请求方式 post/put
    public String filePath;//上传文件路径
    public String url;//上传地址

    //文件类型
    public String contentType;
}
