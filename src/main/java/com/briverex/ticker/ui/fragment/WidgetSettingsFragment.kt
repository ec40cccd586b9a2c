/*
 * Edits the settings of one home-screen widget. It loads the stored Widget for widgetId, or a new
 * one if none is stored, and adds a chip for each active Moment. It wires seek bars and a
 * layout-type pager to change that widget, then saves it when the save menu item is chosen. Every
 * control listener writes a field on the shared `widget` object and then passes it to
 * settingsModel.updateWidget; the model's liveData observer calls applyLayoutType, which shows or
 * hides the control rows and refreshes the type adapter. setWidgetId has to be called before
 * onViewCreated, because the lookup there reads widgetId.
 */
package com.briverex.ticker.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.alpha
import androidx.core.view.children
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.snackbar.Snackbar
import com.umeng.analytics.MobclickAgent
import com.briverex.ticker.R
import com.briverex.ticker.activity.AddActivity
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.bean.Widget
import com.briverex.ticker.bean.model.WidgetSettingsModel
import com.briverex.ticker.dao.MomentRepository
import com.briverex.ticker.db.WidgetService
import com.briverex.ticker.service.core.CoreActions
import com.briverex.ticker.service.core.status.StatusCode
import com.briverex.ticker.ui.CarouselPageTransformer
import com.briverex.ticker.ui.adapter.WidgetTypeAdapter
import com.briverex.ticker.util.AnalyticsReporter
import com.briverex.ticker.util.GlideHelper
import com.briverex.ticker.util.ScreenUtil
import com.briverex.ticker.util.ShareIntentHelper
import com.briverex.ticker.util.getMomentImage
import com.briverex.ticker.util.helpers.makeGone
import com.briverex.ticker.util.helpers.makeVisible
import com.briverex.ticker.util.transformation.RoundedCornersTransformation
import com.briverex.ticker.util.sortMomentsByPreference
import com.briverex.ticker.util.target.ChipIconTarget
import com.briverex.ticker.widget.WidgetTools
import kotlinx.android.synthetic.main.fragment_widget_settings.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WidgetSettingsFragment : BaseFragment() {

    // 控制器
    private val settingsModel by lazy {
        // The model is created straight from the factory, not through a ViewModelProvider tied to
        // an owner, so it lives only as long as this fragment object.
        ViewModelProvider.NewInstanceFactory().create(WidgetSettingsModel::class.java)
    }

    // 控件列表的适配器
    private val typeAdapter by lazy {
        // The adapter is built from `widget` on first use, which happens in applyLayoutType or
        // initViews, both after onViewCreated has assigned `widget`; touching it earlier would
        // throw because of lateinit.
        WidgetTypeAdapter(widget)
    }
    // 当前编辑的控件
    private lateinit var widget: Widget
    // 数据库中的Moment列表
    private lateinit var moments: MutableList<Moment>
    // id of the current widget
    private var widgetId: Int = 99999
    // 屏幕宽度
    private var screenWidth: Int = 0
    // 已添加的Chip列表
    private val chips = ArrayList<Chip>()

    fun setWidgetId(widgetId: Int) {
        // Ids below 1 are raised to 1, so 0 or -5 both become 1.
        this.widgetId = if (widgetId < 1) 1 else widgetId
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This lets onOptionsItemSelected receive the save menu item.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_widget_settings, container, false)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: StatusCode) {
        // Only events whose code is 40 are handled; they repaint the chip row with the current
        // theme background.
        if (event.code == 40) {
            applyBackgroundColors()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_save) {
            // Saving happens only when at least one active Moment exists; otherwise nothing is
            // stored and the click just falls through to super.
            if (moments.size > 0) {
                // 保存Widget至数据库
                widget.setId(widgetId)
                WidgetService.put(widget)

                // Redraws the home-screen widget after it is stored so it picks up the saved
                // values; the `!!` relies on setId just above.
                WidgetTools.update(Utils.getApp(), widget.id!!.toInt())

                showToast(getString(R.string.save_succeed))
                AnalyticsReporter.reportWidgetEdited(requireContext(), widget)

                // RESULT_OK tells the launching activity that configuration finished before this
                // screen closes.
                requireActivity().setResult(Activity.RESULT_OK)

                requireActivity().finish()
            }

        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Ends the analytics page that onResume opened under the same name.
        MobclickAgent.onPageEnd("WIDGET_FRAGMENT")
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onPageStart("WIDGET_FRAGMENT")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        screenWidth = ScreenUtil.getScreenWidth()

        // initViews later re-seeds this bar with the same colors as the size seekers.
        blur_seeker.setColorSeeds(intArrayOf(CoreActions.ThemeColors.BACKGROUND, CoreActions.ThemeColors.BACKGROUND))

        blur_seeker.setOnColorChangeListener { position, alphaValue, color ->
            onBlurChanged(position, alphaValue, color)
        }

        radiusSeeker.setOnColorChangeListener { position, alphaValue, color ->
            onRadiusChanged(position, alphaValue, color)
        }

        // 文字染色
        textColorSeeker.setOnColorChangeListener { colorBarPosition, alphaBarPosition, color ->
            onTextColorChanged(colorBarPosition, alphaBarPosition, color)
        }

        chip_group.setOnCheckedChangeListener { group, checkedId ->
            onChipChecked(group, checkedId)
        }

        // Falls back to a new Widget when none is stored for widgetId; the model receives it
        // either way before the observer is registered.
        widget = WidgetService.get(widgetId) ?: Widget()
        // 读取控件或新建控件信息
        settingsModel.updateWidget(widget)

        // 观察注册
        settingsModel.liveData.observe(viewLifecycleOwner, Observer {
            applyLayoutType(it)
        })

        // initViews reads `widget` and settingsModel, so it must run after both are set up above.
        initViews()
    }

    override fun onReady() {

    }

    private fun applyBackgroundColors() {
        // The theme color is read on every call, so calling this again after a status event
        // repaints with the new value.
        chip_group.setBackgroundColor(CoreActions.ThemeColors.BACKGROUND)
        horizontal_scroll_view.setBackgroundColor(CoreActions.ThemeColors.BACKGROUND)
    }

    private fun onBlurChanged(colorBarPosition: Int, alphaBarPosition: Int, color: Int) {
        // The blur radius is stored as the raw bar position.
        widget.blurRadius = colorBarPosition
        settingsModel.updateWidget(widget)
    }

    private fun onRadiusChanged(colorBarPosition: Int, alphaBarPosition: Int, color: Int) {
        // 圆角程度
        widget.bgRadius = radiusSeeker.colorBarPosition
        settingsModel.updateWidget(widget)
    }

    private fun onBgColorChanged(colorBarPosition: Int, alphaBarPosition: Int, color: Int) {
        // 背景色
        widget.bgColorPosition = colorBarPosition.toFloat()
        widget.bgColor = color

        settingsModel.updateWidget(widget)
    }

    private fun onTextColorChanged(colorBarPosition: Int, alphaBarPosition: Int, color: Int) {

        // Bar positions 0 and 1 get a translucent grey backdrop behind the seeker; every other
        // position clears it.
        if(colorBarPosition < 2)
            textColorSeeker.setBackgroundColor(0x2F7F7F7F)
        else
            textColorSeeker.setBackgroundColor(0x00000000)
        // 文字色
        widget.textColor = color
        // Both bar positions are saved next to the color so the seeker can be restored to them
        // later.
        widget.textColorPosition = colorBarPosition.toFloat()
        widget.textAlphaPosition = alphaBarPosition.toFloat()

        settingsModel.updateWidget(widget)
    }

    private fun onChipChecked(group: ChipGroup, checkedId: Int) {

        // get selected Moment
        val selectedChip = group.children.firstOrNull { (it as Chip).id == checkedId } ?: return
        // The tag was set to the chip's Moment in initViews.
        val selectedMoment = selectedChip.tag as Moment

        // show/hide
        if (TextUtils.isEmpty(selectedMoment.note)) {
            // The note-size control is shown only for moments that have a note.
            noteSizeSeeker.visibility = View.GONE
        } else {
            noteSizeSeeker.visibility = View.VISIBLE
        }

        // uncheck others
        group.children.forEach {
            // Clearing every other chip by hand keeps at most one Moment selected.
            val chip = it as Chip
            if (chip.id != checkedId) {
                chip.isChecked = false
            }
        }

        // 选中的Moment
        widget.setMoment(selectedMoment)

    }

    private fun applyLayoutType(widget: Widget) {
        // Layout 0 shows every row except blur; 1 shows blur and an alpha-only background bar; 2
        // hides every row; any other value leaves the rows as they were.
        when (widget.layoutType) {
            0 -> {
                linear_font_size.makeVisible()
                linear_text_color.makeVisible()
                linear_font_size.makeVisible()
                linear_bg_color.makeVisible()
                linear_radius.makeVisible()
                linear_blur.makeGone()

                backgroundColorSeeker.setShowColorBar(true)
                tv_bg_title.text = getString(R.string.bg_color)
            }
            1 -> {
                linear_blur.makeVisible()
                linear_font_size.makeGone()
                linear_text_color.makeGone()
                linear_bg_color.makeVisible()
                linear_radius.makeGone()

                backgroundColorSeeker.setShowColorBar(false)
                tv_bg_title.text = getString(R.string.bg_alpha)
            }
            2 -> {
                linear_blur.makeGone()
                linear_font_size.makeGone()
                linear_text_color.makeGone()
                linear_font_size.makeGone()
                linear_bg_color.makeGone()
                linear_radius.makeGone()
            }
        }
        // update recycler view

        typeAdapter.widget = widget
        // The adapter gets the observed widget so its previews redraw with the new settings.
        typeAdapter.notifyDataSetChanged()
    }

    private fun initViews() {
        // Paired with hideLoading further down, after the seekers are set up.
        showLoading2()

        moments = MomentRepository.findActive().toMutableList()

        // The radius maximum is 36dp converted to pixels, for example 108 at density 3.
        radiusSeeker.setMaxPosition(ScreenUtil.dpToPx(36.0f))
        radiusSeeker.setColorBarPosition(widget.bgRadius)

        // set default moment settings
        if (widget.realMoment.isDeleted && moments.isNotEmpty()) {
            // A deleted moment is replaced before sorting, so the replacement is the repository's
            // first moment, not the first in preferred order.
            widget.setMoment(moments[0])
        }

        sortMomentsByPreference(moments, requireContext())

        moments.forEach { moment ->
            val chip = Chip(context)
            // The chip id is the Moment id so onChipChecked can match checkedId back to a moment;
            // the `!!` assumes stored moments have ids.
            chip.id = moment.id!!.toInt()
            chip.tag = moment
            chip.text = moment.name

            chip.checkedIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_check_white_24dp)
            chip.isCheckedIconVisible = true
            chip.isCheckable = true

            // The icon loads asynchronously into the chip through ChipIconTarget, scaled to 50px,
            // with the default picture on load or error.
            GlideHelper.withSupportFragment(this).asDrawable()
                .load(moment.getMomentImage(requireActivity()))
                .placeholder(R.drawable.default_picture)
                .error(R.drawable.default_picture)
                .override(50)
                .transform(RoundedCornersTransformation(0))
                .into(ChipIconTarget(chip))

            chip_group.addView(chip)
            chips += chip

            // The chip of the widget's current moment starts out checked.
            if (moment.id == widget.realMoment!!.id) {
                chip.isChecked = true
            }
        }

        backgroundColorSeeker.setOnColorChangeListener { position, alphaValue, color ->
            onBgColorChanged(position, alphaValue, color)
        }

        // The alpha bar runs opposite to alpha: 255 alpha gives position 0, and 128 gives 127.
        backgroundColorSeeker.setPosition(widget.bgColorPosition!!.toInt(), 255 - widget.bgColor.alpha)

        textColorSeeker.setColor(widget.textColor!!)
        // The text alpha uses the same inversion, so a fully opaque color sits at position 0.
        textColorSeeker.setAlphaBarPosition(255 - widget.textColor!!.alpha)

        applyBackgroundColors()

        // move app from external to internal storage first
        if (ShareIntentHelper.isSystemApp(requireActivity())) {
            showToast(getString(R.string.move_itime_to_inner_ram))
        } else {
            // 进入Widget的情况下，Moment必须已经添加
            if (MomentRepository.findActive().isEmpty()) {
                Snackbar.make(requireView(), R.string.to_create_new_project, Snackbar.LENGTH_LONG)
                    .setAction(android.R.string.ok) {
                        onAddClick(it)
                    }
                    .show()
            }
        }

        // Both seed ends get the same color, so these bars show one solid color.
        val colors = ContextCompat.getColor(requireContext(), R.color.black_space_shuttle).let {
            intArrayOf(it, it)
        }

        radiusSeeker.setColorSeeds(colors)
        titleSizeSeeker.setColorSeeds(colors)
        noteSizeSeeker.setColorSeeds(colors)
        blur_seeker.setColorSeeds(colors)

        blur_seeker.setColorBarPosition(widget.blurRadius)

        // Sizes from 10 to 30 map to bar positions 0 to 20; for example, a titleSize of 16 gives
        // position 6.
        titleSizeSeeker.setColorBarPosition(widget.titleSize.toInt() - 10)
        titleSizeSeeker.maxPosition = 20
        titleSizeSeeker.setOnColorChangeListener { colorBarPosition, alphaBarPosition, color ->
            onTitleSizeChanged(colorBarPosition, alphaBarPosition, color)
        }
        noteSizeSeeker.setColorBarPosition(widget.descriptionSize.toInt() - 10)
        noteSizeSeeker.maxPosition = 20
        noteSizeSeeker.setOnColorChangeListener { colorBarPosition, alphaBarPosition, color ->
            onNoteSizeChanged(colorBarPosition, alphaBarPosition, color)
        }

        hideLoading()

        // Clicking a preview scrolls the pager to that page.
        typeAdapter.setOnItemClickListener { baseQuickAdapter, view, i ->
            onAdapterItemClick(baseQuickAdapter, view, i)
        }

        widget_type_pager.adapter = typeAdapter
        widget_type_pager.offscreenPageLimit = 3
        // The pager opens on the page whose view type equals the stored layout type.
        widget_type_pager.currentItem = WidgetTypeAdapter.getViewTypes().indexOf(widget.layoutType)
        widget_type_pager.setPageTransformer(CarouselPageTransformer())
        // Each selected page writes its view type into widget.layoutType and passes the widget to
        // the model.
        widget_type_pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                widget.layoutType = WidgetTypeAdapter.getViewTypes()[position]
                settingsModel.updateWidget(widget)
            }
        })
    }

    private fun onTitleSizeChanged(colorBarPosition: Int, alphaBarPosition: Int, color: Int) {
        // Reverses the offset from initViews: position 6 gives a title size of 16.
        widget.titleSize = (colorBarPosition.toFloat() + 10.toFloat()).toInt()
        settingsModel.updateWidget(widget)
    }

    private fun onNoteSizeChanged(colorBarPosition: Int, alphaBarPosition: Int, color: Int) {
        // Uses the same offset of 10 as the title: position 0 gives 10, and 20 gives 30.
        widget.descriptionSize = (colorBarPosition.toFloat() + 10.toFloat()).toInt()
        settingsModel.updateWidget(widget)
    }

    private fun onAdapterItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        widget_type_pager.currentItem = i
    }

    private fun onAddClick(v: View) {
        // Opens the screen for creating a Moment, reached from the snackbar when none exist.
        startActivity(Intent(activity, AddActivity::class.java))
    }
}
