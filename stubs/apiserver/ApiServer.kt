// Stand-in for the app's web API server: a loopback HTTP server answering the endpoints of
// clear.net.ApiWallpaperService and lib.net2.ApiService, each reply computed from the request.
package apiserver

import com.google.gson.Gson
import com.nlf.calendar.Solar
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate
import java.time.ZoneId

/** Point the app at it with System.setProperty("api.url", ApiServer.start()). */
object ApiServer {
    /** Form fields of every app/report call received. */
    val reports: MutableList<Map<String, String>> = java.util.Collections.synchronizedList(mutableListOf())
    private var server: HttpServer? = null

    /** Starts once on a free loopback port; returns the base URL. */
    @Synchronized
    fun start(): String {
        val s = server ?: HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { handle(it) }
            start()
        }
        server = s
        return "http://127.0.0.1:${s.address.port}/"
    }

    private fun parse(s: String?) = s.orEmpty().split("&").filter { "=" in it }
        .associate { it.substringBefore("=").dec() to it.substringAfter("=").dec() }

    private fun String.dec() = URLDecoder.decode(this, "UTF-8")

    private fun handle(ex: HttpExchange) {
        val q = parse(ex.requestURI.rawQuery) + parse(String(ex.requestBody.readBytes()))
        val reply: Pair<Int, Any?> = when (ex.requestURI.path) {
            "/app/report" -> { reports.add(q); 200 to mapOf("businessId" to "${q["projectId"]}-${reports.size}") }
            "/tool/mobile" -> mobile(q["mobile"].orEmpty())
            "/tool/festival" -> 200 to mapOf("list" to festivals(q["date"]?.let { LocalDate.parse(it) } ?: LocalDate.now()))
            "/tool/history" -> history(q["month"]?.toIntOrNull() ?: 0, q["day"]?.toIntOrNull() ?: 0)
            else -> 404 to null
        }
        val body = Gson().toJson(mapOf("code" to reply.first, "msg" to if (reply.first == 200) "ok" else "bad request", "data" to reply.second)).toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(200, body.size.toLong())
        ex.responseBody.use { it.write(body) }
    }

    private val carriers = mapOf(
        "中国移动" to "134 135 136 137 138 139 147 150 151 152 157 158 159 172 178 182 183 184 187 188 195 197 198",
        "中国联通" to "130 131 132 145 155 156 166 167 171 175 176 185 186 196",
        "中国电信" to "133 149 153 173 174 177 180 181 189 190 191 193 199"
    )

    /** Sample region table by the first four digits. */
    private val regions = mapOf(
        "1380" to "北京-北京", "1391" to "北京-北京", "1370" to "广东-广州", "1862" to "上海-上海",
        "1898" to "广东-深圳", "1334" to "浙江-杭州", "1592" to "江苏-南京", "1355" to "四川-成都"
    )

    private fun mobile(n: String): Pair<Int, Any?> {
        val company = carriers.entries.firstOrNull { n.take(3) in it.value.split(" ") }?.key
        val region = regions[n.take(4)]
        if (n.length != 11 || company == null || region == null) return 404 to null
        return 200 to mapOf("province" to region.substringBefore("-"), "city" to region.substringAfter("-"), "company" to company)
    }

    /** The next six festivals (solar and lunar, as the lunar library names them) on or after [from]. */
    private fun festivals(from: LocalDate) = generateSequence(from) { it.plusDays(1) }.take(400).flatMap { d ->
        val s = Solar.fromYmd(d.year, d.monthValue, d.dayOfMonth)
        (s.festivals + s.lunar.festivals).map { d to it }
    }.distinctBy { it.second }.take(6).map { (d, name) ->
        mapOf("longTime" to d.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(), "name" to name,
            "countDownDay" to (d.toEpochDay() - from.toEpochDay()), "date" to d.toString())
    }.toList()

    /** The same day in past decades: weekday and lunar date of each. */
    private fun history(month: Int, day: Int): Pair<Int, Any?> {
        val now = LocalDate.now().year
        val days = (1..6).mapNotNull { runCatching { LocalDate.of(now - it * 10, month, day) }.getOrNull() }
        if (days.isEmpty()) return 404 to null
        return 200 to days.map { d ->
            val s = Solar.fromYmd(d.year, month, day)
            mapOf("year" to "${d.year}", "title" to "${d.year}年${month}月${day}日 星期${s.weekInChinese} 农历${s.lunar.monthInChinese}月${s.lunar.dayInChinese}")
        }
    }
}
