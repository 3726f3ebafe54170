// Stand-in for the data-binding mapper of the maker's analytics module (cn.daily.news.analytics),
// which has no layouts here.
package cn.daily.news.analytics;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
