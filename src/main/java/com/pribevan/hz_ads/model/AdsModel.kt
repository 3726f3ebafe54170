package com.pribevan.hz_ads.model

/**
 * Every field has a default, so a payload missing keys still builds; -1 marks an unset integer and
 * an empty string or list an unset text or channel filter.
 */
data class AdsModel(
        val advertisementEnable: Boolean = false,//  是, boolean 是否有效
        val advertisementName: String="",//  否, string 广告名称
        val advertisementPosition: Int =-1,//  是, integer 广告位 0（保存只取奇数）是否开机广告
        val advertisementType: Int =-1,//   否, integer 广告类型 0:（保留0）
        val articlePicPosition: Int =-1,//  否, integer 文章详情页位置
        val channelId: String="",//  否, string channel_id
        val hongzeAdType: Int =-1,//  否, integer 广告类型：0:selfStudio自制、1:anythink锦囊、2:drawAd红泽、3:csjMediation穿山甲
        val hongzeId: String="",//  否, string 唯一标识：selfStudio自制 id、anythink锦囊aType、drawAd红泽 id、csjMediation穿山甲
        val exclusionChannels: List<String> =emptyList(),//  排除频道
        val id: Int =-1,//  是, integer 返回格式, data下id
        val operatorName: String="",//  否, string 操作人
        val positionSort: Int=-1,//  否, integer 埋点标识
        val updateDatetime: String="",//  否, string 更新时间
        val launchType:Int=0
) {
    /**
     * Prints only id, channelId and positionSort, so logs stay short and omit the operator name.
     */
    override fun toString(): String {
        return "AdsModel(id=$id, channelId='$channelId', positionSort=$positionSort)"
    }
}
