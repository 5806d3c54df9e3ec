/*
 * Generates the almanac tables from the lunar library and two hand-written text files, plus eleven
 * icons. It walks every day from 2010-01-01 through 2049-12-31 and collects index rows and keyed
 * maps for 宜忌, 彭祖 taboos, 纳音 and the fetus position. It then tabulates 吉神 and 凶煞 for every
 * lunar-month code and day stem-branch. The explain map merges explain.txt with generated prose
 * for the terms these tables hold, and the run fails if a 宜 or 忌 term has no hand-written text.
 */
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.nlf.calendar.util.LunarUtil;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import javax.imageio.ImageIO;

/**
 * Run by make.sh: args are this folder, an output folder for the tab-separated rows that make.sh
 * imports, and the drawable folder for the dream-category icons. Almanac values come from
 * cn.6tail:lunar; explain.txt and dreams.txt hold the hand-written texts.
 */
public class DbGen {
    /**
     * This follows branch order, so index (i + 6) mod 12 is the animal that clashes with index i,
     * e.g. 鼠 (0) with 马 (6).
     */
    static final String ANIMALS = "鼠牛虎兔龙蛇马羊猴鸡狗猪";
    // The 28 mansions as AlmanacUtils.getXingXiu names them.
    static final String XIU = "虚日鼠毕月乌翼火蛇箕水豹奎木狼鬼金羊氐土貉昴日鸡张月鹿尾火虎壁水貐井木犴亢金龙"
            + "女土蝠星日马心月狐室火猪参水猿角木蛟牛金牛胃土雉房日兔危月燕觜火猴轸水蚓斗木獬娄金狗柳土獐";
    /**
     * Keyed by the last character of a 纳音 name, e.g. 海中金 gives 金.
     */
    static final Map<String, String> ELEMENT = Map.of("金", "金主收敛，宜守成理财。", "木", "木主生发，宜栽种、进取。",
            "水", "水主流通，宜交易、出行。", "火", "火主光明，宜开市、庆贺。", "土", "土主承载，宜修造、置产。");
    /**
     * One-character places for taiProse; it matches the two-character 仓库 and 大门 before consulting
     * this map.
     */
    static final Map<String, String> PLACE = Map.of("门", "门户", "碓", "碓臼", "磨", "石磨", "厕", "厕所", "灶", "灶台",
            "厨", "厨房", "床", "床铺", "房", "房间", "栖", "鸡栖", "炉", "火炉");

    public static void main(String[] a) throws Exception {
        Path src = Paths.get(a[0]), out = Paths.get(a[1]);
        // TreeMaps write sorted rows with one row per key; when many days share a key, the last
        // day's value is kept.
        Map<String, String> bj = new TreeMap<>(), wx = new TreeMap<>(), tai = new TreeMap<>(), yj = new TreeMap<>();
        List<String> index = new ArrayList<>(), advices = new ArrayList<>(), dreams = new ArrayList<>();
        TreeSet<String> yiJi = new TreeSet<>(), jiShen = new TreeSet<>(), xiongSha = new TreeSet<>();
        for (Solar s = Solar.fromYmd(2010, 1, 1); s.getYear() < 2050; s = s.next(1)) {
            Lunar l = s.getLunar();
            String gz = l.getDayInGanZhi();
            // The 建除 value and the day's stem-branch together fix the month branch that 宜忌 depend on.
            index.add(s.toYmd() + "\t" + l.getZhiXing() + "\t" + gz);
            // Keyed by the same 建除 and stem-branch pair as the index row, so a date finds its 宜忌
            // through those two columns.
            yj.put(l.getZhiXing() + "\t" + gz, String.join(" ", l.getDayYi()) + "\t" + String.join(" ", l.getDayJi()));
            yiJi.addAll(l.getDayYi());
            yiJi.addAll(l.getDayJi());
            // Stems and branches are disjoint characters, so one map holds both kinds of 彭祖 lines
            // without collisions.
            bj.put(l.getDayGan(), l.getPengZuGan());
            bj.put(l.getDayZhi(), l.getPengZuZhi());
            // After 40 years every one of the 60 stem-branch pairs has appeared, so wx and tai end
            // with 60 keys each, and the month loop covers every pair.
            wx.put(gz, l.getDayNaYin());
            tai.put(gz, l.getDayPositionTai());
        }
        // Codes are lunar months, negative for a leap month, with the same values as the month.
        for (int m = -12; m <= 12; m++) {
            // 0 is not a month code; 24 codes times 60 day pillars give 1440 advice rows.
            if (m == 0) continue;
            for (String gz : wx.keySet()) {
                List<String> js = LunarUtil.getDayJiShen(m, gz), xs = LunarUtil.getDayXiongSha(m, gz);
                jiShen.addAll(js);
                xiongSha.addAll(xs);
                advices.add(m + "\t" + gz + "\t" + tai.get(gz) + "\t" + String.join(" ", js) + "\t" + String.join(" ", xs));
            }
        }

        Map<String, String> explain = new LinkedHashMap<>();
        for (String line : Files.readAllLines(src.resolve("explain.txt"))) {
            // Splits at the first '='. A later duplicate key overwrites an earlier one, and a line
            // without '=' throws StringIndexOutOfBoundsException.
            explain.put(line.substring(0, line.indexOf('=')), line.substring(line.indexOf('=') + 1));
        }
        for (String t : yiJi) {
            if (!explain.containsKey(t)) throw new IllegalStateException("explain.txt lacks " + t);
        }
        for (String n : jiShen) {
            // putIfAbsent keeps hand-written text. A name found in both sets gets neutral text
            // that covers both roles.
            explain.putIfAbsent(n, xiongSha.contains(n) ? "神煞名，列于吉神时宜趋，列于凶煞时宜避。" : "吉神，值日时所宜之事多得其助，宜趋之。");
        }
        for (String n : xiongSha) explain.putIfAbsent(n, "凶煞，值日时行事易受其扰，宜避之。");
        for (String p : bj.values()) {
            // Relies on fixed positions in the 彭祖 line: 甲不开仓财物耗散 gives 逢甲日不宜开仓，否则财物耗散。 Using put
            // replaces any hand-written entry.
            explain.put(p, "逢" + p.charAt(0) + "日不宜" + p.substring(2, 4) + "，否则" + p.substring(4) + "。");
        }
        for (String n : new TreeSet<>(wx.values())) {
            String e = n.substring(2);
            explain.put(n, "当日日柱纳音为" + n + "，五行属" + e + "。" + ELEMENT.get(e));
        }
        for (String t : tai.values()) explain.put(t, taiProse(t));
        for (int i = 0; i < 12; i++) {
            // For example, i = 0 gives the key 鼠日冲马 煞南, and the 煞 direction repeats every four
            // animals.
            String me = ANIMALS.substring(i, i + 1), other = ANIMALS.substring((i + 6) % 12, (i + 6) % 12 + 1);
            String dir = "南东北西".substring(i % 4, i % 4 + 1);
            explain.put(me + "日冲" + other + " 煞" + dir, "当日为" + me + "日，与生肖属" + other + "的人相冲，属" + other
                    + "者当日行事宜谨慎；煞在" + dir + "方，当日不宜向" + dir + "方出行、动土。");
        }
        // XIU holds 28 groups of three characters: mansion, 七曜 character and animal. The key is
        // the whole group, e.g. 虚日鼠宿星, while luck is looked up by the mansion alone.
        for (int i = 0; i < XIU.length(); i += 3) {
            String x = XIU.substring(i, i + 1), luck = LunarUtil.XIU_LUCK.get(x);
            explain.put(XIU.substring(i, i + 3) + "宿星", x + "宿值日，七曜属" + XIU.charAt(i + 1) + "，禽星为" + XIU.charAt(i + 2)
                    + "。此宿主" + luck + ("吉".equals(luck) ? "，诸事多顺。" : "，行事宜慎。"));
        }

        List<String> lines = Files.readAllLines(src.resolve("dreams.txt"));
        // Ids start at 1 in file order, and each '|' in a line becomes a column break.
        for (int i = 0; i < lines.size(); i++) dreams.add((i + 1) + "\t" + lines.get(i).replace('|', '\t'));

        write(out, "bj", bj);
        write(out, "wx", wx);
        write(out, "yj", yj);
        write(out, "explain", explain);
        Files.write(out.resolve("IndexTable.tsv"), index);
        Files.write(out.resolve("advices.tsv"), advices);
        Files.write(out.resolve("dreams.tsv"), dreams);

        // Draws dream_type_0 to dream_type_10, each a 64-pixel circle with a 4-pixel margin; hue
        // i/11 spaces the eleven colours evenly.
        for (int i = 0; i <= 10; i++) {
            BufferedImage img = new BufferedImage(72, 72, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = img.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setColor(Color.getHSBColor(i / 11f, 0.6f, 0.85f));
            g.fillOval(4, 4, 64, 64);
            ImageIO.write(img, "png", new File(a[2], "dream_type_" + i + ".png"));
        }
    }

    /** bj and wx rows are value then key, the order of their tables' columns. */
    static void write(Path out, String table, Map<String, String> rows) throws Exception {
        List<String> lines = new ArrayList<>();
        boolean valueFirst = table.equals("bj") || table.equals("wx");
        rows.forEach((k, v) -> lines.add(valueFirst ? v + "\t" + k : k + "\t" + v));
        Files.write(out.resolve(table + ".tsv"), lines);
    }

    /** e.g. "占门碓 外东南": the places the fetus god keeps that day, and where. */
    static String taiProse(String t) {
        String[] p = t.split(" ");
        StringBuilder places = new StringBuilder();
        // Trace: 占门碓 外东南 gives s = 门碓, places 门户、碓臼 and where 房外东南方.
        String s = p[0].startsWith("占") ? p[0].substring(1) : p[0];
        for (int i = 0; i < s.length(); i++) {
            String w = s.startsWith("仓库", i) ? "仓库" : s.startsWith("大门", i) ? "大门" : PLACE.get(s.substring(i, i + 1));
            // Skips the second character of a two-character place. A character that is not in
            // PLACE appends the text null.
            i += s.startsWith("仓库", i) || s.startsWith("大门", i) ? 1 : 0;
            places.append(places.length() > 0 ? "、" : "").append(w);
        }
        // There are three forms: a 外 prefix means outside the room, 房内中 means the room's centre,
        // and anything else is a plain direction.
        String where = p[1].startsWith("外") ? "房外" + p[1].substring(1) + "方" : p[1].equals("房内中") ? "房内中间" : p[1] + "方";
        return "胎神当日占" + places + "，在" + where + "。家有孕妇时，当日不宜在这些地方动土、钉凿或搬移重物。";
    }
}
