/*
 * Shows a newspaper page image whose areas respond to taps: each area found under the finger gets
 * a brief shaded flash, and its id is reported to a listener. setData stores the raw area text and
 * the source image size and clears any parsed areas. The first accepted tap after that parses the
 * text into polygons scaled to the view's current size. Each later tap tests the stored polygons
 * in order, highlights the first hit, starts a fade animation and calls OnAreaClickListener;
 * onDraw paints the highlighted polygon over the image.
 */
package com.lorvivan.newspaper.dialog

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Region
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import com.lorvivan.newspaper.bean.NewsPaperBean
import kotlin.math.roundToInt

class NewsPaperImageView : AppCompatImageView {
    // 存储图片中的多边形区域
    private val polygonMap = mutableMapOf<String, List<Point>>()
    //判断是否点击位置的，需要宽高
    private var sourceWidth: Int = 0
    private var sourceHeight: Int = 0
    /**
     * Raw area text from setData, parsed only while polygonMap is empty.
     */
    private var weiziString = ""

    // 当前高亮显示的多边形
    private var highlightedPolygon: List<Point>? = null

    // 高亮画笔
    private val highlightPaint = Paint().apply {
        // Only the RGB part of this color lasts, since startAnimation replaces the paint alpha on
        // every frame.
        color = Color.parseColor("#4D000000") // 高亮颜色和透明度
        style = Paint.Style.FILL
    }
    private var animator: ValueAnimator? = null
    private var currentAlpha: Int=0
    private var onAreaClickListener: OnAreaClickListener? = null
    /**
     * Time of the last ACTION_DOWN and of the last accepted tap, used together to filter taps in
     * onTouchEvent.
     */
    private var actionDownTime:Long =0L
    private var clickTime = 0L


    constructor(context: Context?) : super(context!!)

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!,
        attrs,
        defStyleAttr
    )

    // 各区域以 || 分隔，区域内字段以 ,, 分隔：第一个为坐标串，第三个为区域 id
    private fun initPolygonMap() {
        // For example "0,0,100,50,,x,,A" gives coordinate text "0,0,100,50" under id "A"; an area
        // with fewer than three fields is skipped, and a repeated id replaces the earlier area.
        weiziString.split("\\|\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().forEach {
            val item = it.split(",,".toRegex()).dropLastWhile { part -> part.isEmpty() }.toTypedArray()
            if (item.size > 2) {
                setPolygonString(item[2], item[0])
            }
        }
    }

    // 判断点是否在多边形内
    private fun isPointInPolygon(x: Int, y: Int, polygonPoints: List<Point>?): Boolean {
        if (polygonPoints == null) return false

        // The polygon is rebuilt as a closed path, and the region is clipped to the view bounds,
        // so points outside the view never match.
        val path = android.graphics.Path()
        polygonPoints.forEachIndexed { index, point ->
            if (index == 0) {
                path.moveTo(point.x.toFloat(), point.y.toFloat())
            } else {
                path.lineTo(point.x.toFloat(), point.y.toFloat())
            }
        }
        path.close()

        val region = Region()
        region.setPath(path, Region(0, 0, width, height))
        return region.contains(x, y)
    }


    private fun setPolygonString(idKey: String, polygonString: String) {
        // Blank pieces are dropped, so a trailing comma as in "1815.52,3333.878," still counts as
        // two values.
        val coordinates = ArrayList(polygonString.split(",")).filter { it.isNotBlank() }
        // 2 或者 4个 或者双数个
        if (coordinates.size % 2 != 0) {
            // An odd count leaves a value without a partner, so the whole area is ignored.
            return
        }
        // Two corners x1,y1,x2,y2 give a rectangle, scaled to the view like the polygons below.
        if (coordinates.size == 4) {
            // Width fixes the scale and the leftover height is split above and below. View
            // 1080x2000 with source 2160x3000 gives scale 0.5 and offset (2000-1500)/2=250, so
            // "100,200,300,400" becomes corners (50,350) and (150,450), truncated by toInt.
            val scaleFactor = width.toDouble() / sourceWidth
            val offsetY = (height - (sourceHeight * scaleFactor).roundToInt()) / 2
            val x1 = coordinates[0].toDouble() * scaleFactor
            val y1 = coordinates[1].toDouble() * scaleFactor + offsetY

            val x2 = coordinates[2].toDouble() * scaleFactor
            val y2 = coordinates[3].toDouble() * scaleFactor + offsetY

            val list = listOf(
                Point(x1.toInt(), y1.toInt()),
                Point(x2.toInt(), y1.toInt()),
                Point(x2.toInt(), y2.toInt()),
                Point(x1.toInt(), y2.toInt()),
            )
            polygonMap[idKey] = list
        } else {
            // Any other even count is a vertex list; two values give a single point, and zero
            // values store nothing.
            val pairs = coordinates.chunked(2)
            val points = pairs.mapNotNull {
                // 1815.52,3333.878,
                val xText = it[0]
                val yText = it[1]
                var sourceX: Double
                var sourceY: Double
                var point: Point? = null
                // A pair that fails to parse is dropped alone; the rest of the polygon is kept.
                try {
                    sourceX = xText.toDouble()
                    sourceY = yText.toDouble()
                    val scaleFactor = width.toDouble() / sourceWidth
                    val scaledHeight = (sourceHeight * scaleFactor).roundToInt()
                    // Same scaling as the rectangle case: with scale 0.5 and offset 250, source
                    // point (1000,400) maps to (500,450), this time rounded.
                    val offsetY = (height - scaledHeight) / 2 // 顶部间距

                    point = Point(
                        (sourceX * scaleFactor).roundToInt(),
                        (sourceY * scaleFactor).roundToInt() + offsetY,
                    )
                } catch (e: NumberFormatException) {
                }
                point
            }
            // Repeated vertices are removed; a polygon left with no points is not stored.
            val distinct = points.distinct()
            if (distinct.isNotEmpty()) {
                polygonMap[idKey] = distinct
            }
        }
    }

    // 开始一闪一闪动画
    private fun startAnimation() {
        // The old animator is cancelled so two animators never write the paint alpha at once.
        animator?.cancel() //取消之前的动画

        currentAlpha = 0
        // Alpha rises from 20 to 60 and falls to 0 over 600 ms, so the highlight fades out while
        // highlightedPolygon stays set.
        animator = ValueAnimator.ofInt(20, 60, 0).apply {
            duration = 600 // 完整动画时长

            addUpdateListener { animation ->
                currentAlpha = animation.animatedValue as Int
                highlightPaint.alpha = currentAlpha
                postInvalidateOnAnimation()  //确保在 UI 线程刷新
            }
            start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops alpha updates and redraw requests once the view leaves the window.
        animator?.cancel()
    }


    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        // The shade is drawn after the image, so it sits on top of it.
        super.onDraw(canvas)
        // 绘制高亮多边形
        highlightedPolygon?.let { points ->
            val path = android.graphics.Path()
            points.forEachIndexed { index, point ->
                if (index == 0) {
                    path.moveTo(point.x.toFloat(), point.y.toFloat())
                } else {
                    path.lineTo(point.x.toFloat(), point.y.toFloat())
                }
            }
            path.close()
            canvas.drawPath(path, highlightPaint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {

        // 获取触摸点坐标
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Returning true on DOWN keeps the gesture with this view, so the matching UP
                // reaches it.
                actionDownTime = System.currentTimeMillis()
                return true
            }

            MotionEvent.ACTION_UP -> {
                val time = System.currentTimeMillis()
                // A tap counts only if the press lasted under 500 ms and more than 1000 ms passed
                // since the last accepted tap; a second tap 700 ms after the first goes to super
                // instead.
                if (time- actionDownTime < 500 && (time-clickTime>1000)) {
                    clickTime = System.currentTimeMillis()
                    val x = event.x.toInt()
                    val y = event.y.toInt()
                    // 检查是否击中任何多边形区域
                    if (polygonMap.isEmpty()) {
                        // Parsing waits until now because scaling needs the view's laid-out width
                        // and height.
                        initPolygonMap()
                    }

                    // Keys come in insertion order, so when areas overlap the first one added
                    // wins.
                    for (key in polygonMap.keys) {
                        val value = polygonMap[key]
                        if (isPointInPolygon(x, y, value)) {
                            highlightedPolygon = value
                            startAnimation();
                            // 触发点击回调
                            onAreaClickListener?.onAreaClicked(key)
                            return true
                        }
                    }
                }
                return super.onTouchEvent(event)
            }
        }
        return super.onTouchEvent(event)

    }

    fun setData(page: NewsPaperBean) {
        // Clearing the map makes the next accepted tap parse the new text, and zeroing clickTime
        // stops the first tap on a new page from being throttled.
        polygonMap.clear()
        clickTime = 0L
        highlightedPolygon = null
        // A null weizi becomes the text "null", which has no ,, fields and so gives no areas.
        weiziString = "${page.weizi}"
        // A value that is present must be integer text, since Integer.parseInt reads it.
        sourceWidth = if (page.width.isNullOrEmpty()) {
            1
        } else {
            Integer.parseInt(page.width)
        }
        sourceHeight = if (page.height.isNullOrEmpty()) {
            1
        } else {
            Integer.parseInt(page.height)
        }
    }

    // 设置区域点击回调
    fun setOnAreaClickListener(listener: OnAreaClickListener?) {
        // Passing null removes the listener, and taps then only highlight.
        onAreaClickListener = listener
    }

    // 区域点击监听接口
    interface OnAreaClickListener {
        fun onAreaClicked(id: String?)
    }
}
