package com.lorvivan.newspaper.ui

import com.lorvivan.base.LoadingType
import com.lorvivan.newspaper.bean.NewsPaperTimeBean
import com.pribevan.xsb_core_net.XSBBaseCallBack

/**
 * Reply to NewsPaperViewModel.getPaperTimeId. The earliest issue (latestFlag false) only bounds
 * the date picker. The latest one, or the one of a picked date, becomes the issue being read: its
 * date is shown and its directory and pages are loaded. The first latest reply after a paper
 * change also bounds the picker.
 */
class PaperTimeIdCallBack(
    private val latestFlag: Boolean,
    private val viewModel: NewsPaperViewModel
) : XSBBaseCallBack<NewsPaperTimeBean>() {

    override fun success(data: NewsPaperTimeBean, isFromCache: Boolean) {
        viewModel.apply {
            // The earliest issue stops here: it neither changes the shown date nor loads anything.
            if (!latestFlag) {
                earliestTimeData = data
                return
            }
            // Only the first latest reply sets the bound; later date picks leave it as it is.
            if (latestTimeData == null) latestTimeData = data
            currentSelectedTimeData = data
            currentPaperTime.set(data.paper_date)
            getDirectoryList()
            getPaperList()
        }
    }

    override fun error(errMsg: String?, errCode: Int) {
        // Any failure, earliest or latest, shows the error page.
        viewModel.updateLoadingType(LoadingType.ERROR)
    }
}
