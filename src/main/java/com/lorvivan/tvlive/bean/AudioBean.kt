package com.lorvivan.tvlive.bean

import com.pribevan.xsb_news_common.bean.NewsBean

/**
 * A radio station as an item of the audio player's queue.
 */
class AudioBean : NewsBean()
