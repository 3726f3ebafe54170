package com.pribevan.xsb_mine.response;

/** Reply of one mine endpoint (Api); no field of it is read in this build. */
public class MineVipGradeResponse {
}
