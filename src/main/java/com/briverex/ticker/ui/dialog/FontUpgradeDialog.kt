package com.briverex.ticker.ui.dialog

import android.content.Context
import com.briverex.ticker.R

/**
 * The premium tip for a locked font: the font screen offers "ignore and continue" (an ad unlocks
 * the font) as its confirm button.
 */
class FontUpgradeDialog(context: Context) : PremiumTipDialog(context, R.string.tip_premium_font)
