/*
 * Shows a bottom dialog with one broadcast list fragment per channel in a ViewPager and a
 * two-column tab grid above it. The channels come from a JSON string resource that maps tab names
 * to channel ids, and each entry becomes a fragment with those values as arguments. Tab clicks
 * only move the pager, and the pager's page-change callback moves the tab highlight, so the two
 * stay in step through the pager. Header buttons share a channel link or open the setting and
 * speed dialogs. The bound view model can close the dialog through dismissLiveData.
 */
package com.lorvivan.listen_news.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ScreenUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorvivan.base.BaseBottomDialogFragment
import com.lorvivan.listen_news.R
import com.lorvivan.listen_news.databinding.BroadcastingDialogFragmentBinding
import com.lorvivan.listen_news.databinding.LayoutBroadcastingTabBinding
import com.lorvivan.listen_news.dialog.ListenNewsSettingDialog
import com.lorvivan.listen_news.dialog.ListenNewsSpeedDialog
import com.lorvivan.listen_news.service.ListenNewsServiceManager
import com.pribevan.adapter.BaseRecycleViewHolder
import com.pribevan.adapter.BaseRecyclerAdapter
import com.pribevan.mvp.BaseVBFragment
import com.pribevan.mvp.utils.UMengToolsInit
import com.pribevan.utils.ShareUtils

class BroadcastingDialogFragment : BaseBottomDialogFragment<BroadcastingDialogFragmentBinding>() {
    /**
     * Stays null until bindViewModel succeeds.
     */
    private var viewModel: BroadcastingDialogViewModel? = null

    private var fragmentList = mutableListOf<BaseVBFragment<*>>()

    private val tabAdapter = object : BaseRecyclerAdapter<String, BaseRecycleViewHolder>(R.layout.layout_broadcasting_tab) {

        // Starts at 1 to match the page that initViewPager selects at its end.
        private var selectedPosition = 1

        // Redraws every tab so the old highlight is cleared too.
        fun setSelectedPosition(position: Int) {
            this.selectedPosition = position
            notifyDataSetChanged()
        }

        override fun setViewData(holder: BaseRecycleViewHolder?, data: String?, position: Int) {
            // Needs a non-null holder, because the !! throws on null.
            val binding = DataBindingUtil.bind<LayoutBroadcastingTabBinding>(holder?.itemView!!)
            binding?.let {
                binding.tabName.text = data
                // The selected tab gets bold text and a visible sticker, and every other tab is
                // drawn normal with the sticker gone.
                binding.tabName.typeface = Typeface.create(binding.tabName.typeface, if (selectedPosition == position) Typeface.BOLD else Typeface.NORMAL)
                binding.tabSticker.visibility = if (selectedPosition == position) View.VISIBLE else View.GONE
                // Changes only the page. The highlight follows through onPageSelected.
                binding.root.setOnClickListener {
                    mBinding?.viewPager?.setCurrentItem(position, false)
                }
            }
        }
    }


    override fun getExpectWindowHeight(): Int {
        // Dialog height is 80% of the screen height, e.g. 2000 gives 1600.
        return (ScreenUtils.getScreenHeight() * 0.8).toInt()
    }

    override fun layoutId(): Int {
        return R.layout.broadcasting_dialog_fragment
    }

    /**
     * The title feature is requested before the listeners and the pager are set up.
     */
    override fun initView() {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        initListener()
        initViewPager()
    }

    private fun initListener() {
        mBinding?.let {
            it.share.setOnClickListener {
                // The shared link carries the service manager's keyName as its id.
                val url = "https://vapp.newsportal.example/webChannels/normal?id=${ListenNewsServiceManager.getInstance()?.keyName}&tenantId=312"
                ShareUtils.share(requireActivity(), UMengToolsInit.ShareBean("", url, "", ""), null)
            }
            it.ds.setOnClickListener {
                ListenNewsSettingDialog().show(requireActivity().supportFragmentManager, "listendialog")
            }
            it.speed.setOnClickListener {
                ListenNewsSpeedDialog().show(requireActivity().supportFragmentManager, "listenspeed")
            }
        }
    }

    private fun initViewPager() {
        mBinding?.let {
            // Starts a new list so that building the pager again does not keep fragments from an
            // earlier build.
            fragmentList = mutableListOf()
            val config = resources.getString(R.string.listener_news_config)
            // Tab order follows this map's iteration order, with the keys as tab names and the
            // values as channel ids.
            val channels: Map<String, String> = Gson().fromJson<Map<String, String>>(config, object : TypeToken<Map<String, String>>() {}.type)
            val tabNames = mutableListOf<String>()
            channels.forEach { entry ->

                val fragment = BroadcastingListFragment()
                val bundle = Bundle()
                bundle.putString("channel_name", entry.key)
                bundle.putString("channel_id", entry.value)
                // Marks the channel of the tab the pager opens on (the second, or the only one).
                bundle.putBoolean("default_selected", tabNames.size == minOf(1, channels.size - 1))
                // A name is added after the check above, so tabNames.size is the index of the
                // current entry.
                tabNames.add(entry.key)
                fragment.arguments = bundle
                fragmentList.add(fragment)
            }

            // Two columns, so each row holds two tabs.
            mBinding?.tabRecycler?.layoutManager = GridLayoutManager(requireContext(), 2)
            mBinding?.tabRecycler?.adapter = tabAdapter
            tabAdapter.setData(tabNames)
            //两个以上才显示
            it.layoutTab.visibility = if (fragmentList.size > 1) View.VISIBLE else View.GONE
            // Pages are the prebuilt fragments from fragmentList, returned by position.
            it.viewPager.adapter = object : FragmentStatePagerAdapter(childFragmentManager) {
                override fun getCount(): Int {
                    return fragmentList.size
                }

                override fun getItem(position: Int): Fragment {
                    return fragmentList[position]
                }
            }
            it.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    // Keeps the tab highlight on the page that is showing, whether a tab click or
                    // a swipe changed it.
                    tabAdapter.setSelectedPosition(position)
                }

                override fun onPageScrollStateChanged(state: Int) {
                }

            })
            //默认选中第二个标签
            it.viewPager.setCurrentItem(1, false)
        }
    }

    override fun bindViewModel() {
        // If the base method returns null, neither the dismiss observer nor the play-state setup
        // is registered.
        bindViewModel(BroadcastingDialogViewModel::class.java)?.let {
            viewModel = it
            mBinding?.run {
                setViewModel(it)
            }
            viewModel?.let { it ->
                it.dismissLiveData.observe(this) {
                    // Any emission closes the dialog, whatever its value.
                    dismiss()
                }
                // Hands the dialog's lifecycle and the dialog itself to the view model, after the
                // dismiss observer is registered.
                it.initPlayState(lifecycle,this)
            }
        }
    }

}
