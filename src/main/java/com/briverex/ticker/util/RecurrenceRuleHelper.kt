package com.briverex.ticker.util

import androidx.annotation.IntRange

import b.i.r.c.u0
import b.j.h
import b.k.v0
import b.l.e_2
import b.l.g

import f.b.a.c_2
import f.b.a.t

import java.util.TimeZone

object RecurrenceRuleHelper {
    /**
     * 计算下一个后续事件，如果没有了就是null
     */
    fun nextOccurrence(rule: v0, date: t): t? {
        // Occurrences are computed in the device's default time zone, so one rule can give
        // different instants on other devices.
        val iCalObjectList=rule.G(date.W0(), TimeZone.getDefault())
        // Returns null when the rule yields no occurrence from date.
        if(iCalObjectList.hasNext()) {
            iCalObjectList.O(c_2.h1().t())
            val next = iCalObjectList.next()
            return t(next.time)
        }
        return null
    }

    /**
     * Parses the rule on every call; reuse a rule from parseRule to parse once.
     */
    fun nextOccurrenceFromString(rule:String,date:t)= nextOccurrence(parseRule(rule),date)

    /**
     * 创建基本日规则
     * @param interval 间隔天数，默认为1
     */
    fun dailyRule(interval: Int = 1): v0 {
        val freq = b.l.p.b_2(g.DAILY)
        freq.L(interval)
        return v0(freq.p())
    }

    /**
     * 创建基本周规则
     * @param dayOfWeek 星期几
     * @param interval 间隔周数，默认为1
     */
    fun weeklyRule(dayOfWeek: e_2, interval: Int = 1): v0 {
        val freq = b.l.p.b_2(g.WEEKLY)
        freq.s(dayOfWeek)
        freq.L(interval)
        return v0(freq.p())
    }

    /**
     * 创建基本月规则
     * @param dayOfMonth 月中的第几天
     */
    fun monthlyRule(@IntRange(from = 1, to = 31) dayOfMonth: Int): v0 {
        // The 1–31 range is only checked by lint, not at runtime.
        val freq = b.l.p.b_2(g.MONTHLY)
        freq.A(dayOfMonth)
        return v0(freq.p())
    }

    /**
     * 创建基本年规则
     * @param month 月份
     * @param dayOfMonth 月中的第几天
     */
    fun yearlyRule(
        @IntRange(from = 1, to = 12) month: Int,
        @IntRange(from = 1, to = 31) dayOfMonth: Int
    ): v0 {
        val freq = b.l.p.b_2(g.YEARLY)
        freq.y(month)
        freq.A(dayOfMonth)
        return v0(freq.p())
    }

    /**
     * 从整数创建DayOfWeek
     * @param dayOfWeek 整数表示的星期几 (1-7)
     */
    fun e_2.dayOfWeekFromInt(@IntRange(from = 1, to = 7) dayOfWeek: Int): e_2 {
        // Any value outside 1..7 falls back to SUNDAY.
        return when (dayOfWeek) {
            1 -> e_2.MONDAY
            2 -> e_2.TUESDAY
            3 -> e_2.WEDNESDAY
            4 -> e_2.THURSDAY
            5 -> e_2.FRIDAY
            6 -> e_2.SATURDAY
            else -> e_2.SUNDAY
        }
    }
    /**
     * 从for rfc 文本中解析规则
     */
    fun parseRule(value:String):v0{
       val parser:b.i.r.c.d0<v0> = u0()
        val context=b.i.g()
        // Parsing and toRuleString both use V2_0, so a round trip keeps one version.
        context.n(b.c_2.V2_0)
       val rule=parser.A(value,null,h(),context)
        // Throws if the parser returns null or a value that is not v0.
        return rule as v0
    }

    /**
     * 为所需版本生成字符串值
     */
    fun toRuleString(rule:v0):String?{
        return u0().E(rule,b.i.o(b.c_2.V2_0,b.i.m(),null))
    }

    /**
     * Extension方法用于将规则转换为字符串
     */
    fun v0.formatRule(): String? {
        return toRuleString(this)
    }
}
