package com.pribevan.xsb_mine.utils;

import com.pribevan.xsb_news_common.utils.NewsCommonUtils;

/** The Mine module's name for the news list helpers (setVisibility, isListEmpty). */
public class NewsUtil extends NewsCommonUtils {
}
