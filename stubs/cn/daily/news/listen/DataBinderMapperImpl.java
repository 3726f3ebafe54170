// Stand-in for the data-binding mapper of the maker's audio player library (cn.daily.news.listen),
// which has no layouts here.
package cn.daily.news.listen;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
