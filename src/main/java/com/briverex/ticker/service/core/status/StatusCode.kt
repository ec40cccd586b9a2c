package com.briverex.ticker.service.core.status

/**
 * Mutable holder for a numeric status code plus an optional tag of any type.
 */
class StatusCode(var code: Int) {
    constructor(code: Int, tag: Any?) : this(code) {
        this.tag = tag
    }

    /**
     * This initializer runs as part of the primary constructor, before the secondary constructor
     * body sets tag, so it never overwrites that tag.
     */
    var tag: Any? = null
    fun getTagAsInt():Int{
        // Throws if tag is null or its text is not an integer. For example, 12 or "12" gives 12,
        // and "abc" throws NumberFormatException.
        return tag!!.toString().toInt()
    }

    /**
     * Only some codes are public. The private ones are reached through the getCodeNN() accessors
     * below.
     */
    companion object {
        const val CODE_20 = 20
        const val CODE_40 = 40
        private const val CODE_60 = 60
        private const val CODE_70 = 70
        private const val CODE_80 = 80
        private const val CODE_91 = 91
        private const val CODE_101 = 101
        private const val CODE_103 = 103
        private const val CODE_104 = 104
        private const val CODE_105 = 105
        private const val CODE_106 = 106
        private const val CODE_107 = 107
        private const val CODE_109 = 109
        private const val CODE_110 = 110
        private const val CODE_112 = 112
        const val CODE_41 = 41
        const val CODE_50 = 50

        private const val CODE_603 = 603
        private const val CODE_201 = 201
        const val CODE_602 = 602
        private const val CODE_203 = 203
        const val CODE_901 = 901
        const val CODE_800 = 800
        const val CODE_801 = 801

        /** A user signed in (tag: the user); the sign-in posts it with code 101. */
        const val LOGIN = CODE_101
        const val CODE_USER_CHANGED = LOGIN

        /** The membership was read after sign-in (tag: the premium); posted with code 103. */
        const val PREMIUM_UPDATED = CODE_103

        /** A payment went through and the membership was read again (tag: the premium). */
        const val CODE_PREMIUM_PAID = CODE_104
        const val PREMIUM_RESTORED = CODE_PREMIUM_PAID

        /** The profile changed (tag: the user). */
        const val USER_UPDATED = CODE_105
        const val SHORTCUT_CHANGED = CODE_106

        /** Results of the home screen's requests 901, 1000 and 1001 (tag: the result intent). */
        const val ACTIVITY_RESULT_901 = CODE_901
        const val ACTIVITY_RESULT_1000 = 1000
        const val ACTIVITY_RESULT_1001 = 1001

        /** The event the pay result screen posts once the paid membership is read. */
        fun getEventType(): Int = CODE_PREMIUM_PAID

        fun getCode60(): Int {
            return CODE_60
        }

        fun getCode80(): Int {
            return CODE_80
        }

        fun getCode603(): Int {
            return CODE_603
        }

        fun getCode70(): Int {
            return CODE_70
        }

        fun getCode91(): Int {
            return CODE_91
        }

        fun getCode201(): Int {
            return CODE_201
        }

        fun getCode203(): Int {
            return CODE_203
        }

        fun getCode105(): Int {
            return CODE_105
        }



        fun getCode104(): Int {
            return CODE_104
        }



        fun getCode103(): Int {
            return CODE_103
        }



        fun getCode101(): Int {
            return CODE_101
        }

        fun getCode107(): Int {
            return CODE_107
        }

        fun getCode109(): Int {
            return CODE_109
        }

        fun getCode106(): Int {
            return CODE_106
        }

        fun getCode110(): Int {
            return CODE_110
        }

        fun getCode112(): Int {
            return CODE_112
        }
    }
}
