package com.briverex.ticker.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.briverex.ticker.MyApplication
import com.briverex.ticker.R
import com.briverex.ticker.activity.MomentActivity
import com.briverex.ticker.activity.SearchActivity
import com.briverex.ticker.activity.ShareMomentActivity
import com.briverex.ticker.bean.Label
import com.briverex.ticker.bean.Moment
import com.briverex.ticker.bean.model.LabelModel
import com.briverex.ticker.bean.model.MomentModel
import com.briverex.ticker.bean.model.PremiumModel
import com.briverex.ticker.dao.LabelDao
import com.briverex.ticker.dao.MomentManager
import com.briverex.ticker.dao.MomentRepository
import com.briverex.ticker.databinding.FragmentMomentListBinding
import com.briverex.ticker.service.core.session.SessionManager
import com.briverex.ticker.service.core.status.StatusCode
import com.briverex.ticker.ui.account.profile.ProfileActivity
import com.briverex.ticker.ui.adapter.DraggableTypeCallback
import com.briverex.ticker.ui.adapter.MomentsListAdapter
import com.briverex.ticker.ui.dialog.AgreeLicenseDialog
import com.briverex.ticker.ui.label.LabelPickerSheet
import com.briverex.ticker.ui.label.LabelSettingsAdapter
import com.briverex.ticker.util.AnalyticsReporter
import com.briverex.ticker.util.ContactBirthdayImporter
import com.briverex.ticker.util.helpers.makeGone
import com.briverex.ticker.util.sortMoments
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.DateTime

/**
 * The home list: the active moments of the chosen labels, sorted as the user chose, with the
 * welcome and import-from-contacts cards above them. A row can be opened, expanded, pinned,
 * dragged to a new place, shared, or swiped open to archive or delete it; archived rows can be
 * restored.
 */
class HomeFragment : BaseFragment(), LabelPickerSheet.PickerListener {

    companion object {
        /** Sort orders kept under [KEY_SORT]: 0 the user's own order, 1 nearest first, 2 farthest first. */
        const val KEY_SORT = "cohhoRae6shi_home"
        private const val KEY_WELCOME_DONE = "Ohchoo7a"
        private const val KEY_IMPORT_CARD_DONE = "iePh3ahd"

        fun newInstance(): HomeFragment = HomeFragment()
    }

    private lateinit var binding: FragmentMomentListBinding
    private val adapter = MomentsListAdapter()
    private val momentModel: MomentModel by activityViewModels()
    private val premiumModel: PremiumModel by activityViewModels()
    private val labelModel by lazy { LabelModel(requireContext()) }
    private var moments: LiveData<List<Moment>>? = null
    private val labelSheet by lazy {
        LabelPickerSheet(baseActivity).apply { setAdapter(LabelSettingsAdapter(baseActivity, this@HomeFragment)) }
    }

    private val momentsObserver = Observer<List<Moment>> { list ->
        // Sorted by the home list's own order (KEY_SORT), the one its sort button cycles.
        adapter.setList(list.toMutableList().apply { sortMoments(defaultPreferences.getInt(KEY_SORT, 0)) })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMomentListBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.premiumModel = premiumModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // Dragging reorders rows; the new order is kept as each moment's position.
        adapter.draggableModule.isDragEnabled = true
        ItemTouchHelper(DraggableTypeCallback(adapter.draggableModule)).attachToRecyclerView(binding.recyclerView)
        adapter.draggableModule.setOnItemDragListener(object : com.chad.library.adapter.base.listener.OnItemDragListener {
            override fun onItemDragStart(viewHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder?, pos: Int) {}
            override fun onItemDragMoving(source: androidx.recyclerview.widget.RecyclerView.ViewHolder?, from: Int,
                                          target: androidx.recyclerview.widget.RecyclerView.ViewHolder?, to: Int) {}
            override fun onItemDragEnd(viewHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder?, pos: Int) {
                adapter.data.forEachIndexed { index, moment -> moment.position = index }
                MomentRepository.saveMoments(adapter.data)
            }
        })
        adapter.setOnItemChildClickListener { _, v, position -> onRowClick(v, adapter.getItem(position)) }

        binding.tvHomeDate.text = DateTime.now().toString(getString(R.string.format_home_date))
        binding.btnSearch.setOnClickListener { startActivity(Intent(requireContext(), SearchActivity::class.java)) }
        binding.btnSort.setOnClickListener { nextSortOrder() }
        binding.llTags.setOnClickListener { labelSheet.show() }
        binding.ivAvatar.setOnClickListener { openAccount() }
        bindCards()
        askConsent()

        labelModel.selectedLabelData.observe(viewLifecycleOwner) { labels -> showLabels(labels) }
        // The label sheet offers the stored labels after its presets, and follows their changes.
        labelModel.labelData.observe(viewLifecycleOwner) { labels -> labelSheet.adapter.setLabels(labels) }
        labelModel.loadSelectedLabels()
        premiumModel.queryRemoteConfig()
    }

    /** The rows' buttons, as the adapter registers them. */
    private fun onRowClick(v: View, moment: Moment) {
        when (v.id) {
            R.id.card_moment, R.id.card_archived_moment -> MomentActivity.start(moment.id, requireContext())
            com.example.countdown.R.id.tv_days, R.id.iv_collapse, R.id.progress_circular -> {
                moment.isExpanded = !moment.isExpanded
                MomentRepository.saveMoment(moment, false)
            }
            R.id.img_top -> pinToTop(moment)
            R.id.img_archive -> MomentManager.deleteMoment(requireContext(), moment, true)
            R.id.img_delete -> {
                AnalyticsReporter.reportMomentDeleted(requireContext(), moment, currentUser)
                MomentManager.deleteMoment(requireContext(), moment)
            }
            R.id.img_un_archive -> restore(moment)
            R.id.iv_share -> startActivity(Intent(requireContext(), ShareMomentActivity::class.java).putExtra("id", moment.id))
        }
    }

    /** The moment goes first in the user's own order; the others keep theirs after it. */
    private fun pinToTop(moment: Moment) {
        val ordered = adapter.data.filter { it != moment }
        moment.position = 0
        ordered.forEachIndexed { index, m -> m.position = index + 1 }
        MomentRepository.saveMoments(ordered + moment)
        AnalyticsReporter.reportStickTop(requireContext())
    }

    /** An archived moment comes back only within the free limit of 5 active moments. */
    private fun restore(moment: Moment) {
        if (!com.briverex.ticker.service.core.session.SessionManager.getInstance().isPremium() &&
            MomentRepository.countActive() >= 5
        ) {
            com.briverex.ticker.ui.dialog.PremiumTipDialog(requireContext()).showTip()
            return
        }
        moment.archivedAt = null
        MomentRepository.saveMoment(moment)
    }

    /** The home avatar opens the signed-in user's profile, or the login screen without one. */
    private fun openAccount() {
        if (SessionManager.hasUser()) {
            startActivity(Intent(requireContext(), ProfileActivity::class.java))
        } else {
            MyApplication.userLoginProvider.launch(requireActivity())
        }
    }

    private fun nextSortOrder() {
        val next = (defaultPreferences.getInt(KEY_SORT, 0) + 1) % 3
        defaultPreferences.edit().putInt(KEY_SORT, next).apply()
        Toast.makeText(requireContext(), resources.getStringArray(R.array.sort)[next], Toast.LENGTH_SHORT).show()
        AnalyticsReporter.reportSortTypeChanged(requireContext(), next)
        moments?.value?.let { momentsObserver.onChanged(it) }
    }

    /** Shows the chosen labels' names and lists their moments. */
    private fun showLabels(labels: List<Label>) {
        binding.tvTags.text = labels.joinToString { it.name ?: "" }
        labelSheet.setLabels(labels)
        moments?.removeObserver(momentsObserver)
        moments = momentModel.getMomentsLiveData(labels.map { it.id }.toLongArray())
        moments!!.observe(viewLifecycleOwner, momentsObserver)
    }

    /**
     * On first start the user is asked to accept the agreement and privacy policy. Accepting clears
     * "the2Kiec", which lets analytics and ads start (now for the migration MainActivity runs on
     * that change, and at every later start); declining closes the app.
     */
    private fun askConsent() {
        if (!defaultPreferences.getBoolean("the2Kiec", true)) return
        AgreeLicenseDialog(requireContext(), object : AgreeLicenseDialog.AgreeCallback {
            override fun onAgreed(agreed: Boolean) {
                if (agreed) {
                    defaultPreferences.edit().putBoolean("the2Kiec", false).apply()
                } else {
                    requireActivity().finish()
                }
            }
        }).show()
    }

    /** Each card shows until its button is pressed once. */
    private fun bindCards() {
        if (defaultPreferences.getBoolean(KEY_WELCOME_DONE, false)) {
            binding.cardWelcome.root.makeGone()
        } else {
            binding.cardWelcome.okButton.setOnClickListener {
                defaultPreferences.edit().putBoolean(KEY_WELCOME_DONE, true).apply()
                binding.cardWelcome.root.makeGone()
            }
        }
        if (defaultPreferences.getBoolean(KEY_IMPORT_CARD_DONE, false)) {
            binding.cardImport.root.makeGone()
        } else {
            binding.cardImport.btnImport.setOnClickListener {
                ContactBirthdayImporter.importFromContacts {
                    ContactBirthdayImporter.importBirthdays(requireContext())
                }
                hideImportCard()
            }
            binding.cardImport.btnCancelImport.setOnClickListener { hideImportCard() }
        }
    }

    private fun hideImportCard() {
        defaultPreferences.edit().putBoolean(KEY_IMPORT_CARD_DONE, true).apply()
        binding.cardImport.root.makeGone()
    }

    override fun onLabelsChanged(label: List<Label>) {
        labelModel.updateSelectedLabels(label)
    }

    override fun onLabelRemoved(label: Label) {
        LabelDao.delete(label)
        labelModel.updateSelectedLabels(labelModel.selectedLabelData.value.orEmpty().filter { it.id != label.id })
    }

    override fun onResume() {
        super.onResume()
        adapter.onResume()
    }

    override fun onPause() {
        super.onPause()
        adapter.onPause()
    }

    /** Theme changes (code 40) redraw the rows in the new colours. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStatusChanged(status: StatusCode) {
        if (status.code == 40) {
            adapter.notifyDataSetChanged()
        }
    }
}
