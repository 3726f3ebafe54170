package com.dranotec.heracles.hybrid.plugins.model;

public class UploaderModel {

    public String fileName;//文件名字
    public String filePath;//上传文件路径
    public String uploadUrl;//上传地址

    //文件类型
    public String mimeType;
}
