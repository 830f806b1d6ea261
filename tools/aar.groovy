// Run by gmavenplus-plugin (goal execute, phase initialize; that goal resolves test-scope deps first).
// 1. Unzips every resolved AAR into target/aar/<g>_<a>-<v>/ and swaps, in memory, the Maven artifact's
//    file for its classes.jar (handler: addedToClasspath=true): kotlinc, javac, surefire and exec then
//    see AAR classes like any jar. AAR-internal libs/*.jar are added as extra artifacts.
// 2. Rewrites the few aapt2-only constructs in AAR values so aapt v1 accepts them.
// 3. Runs Debian's aapt (v1) over src/main/res + all AAR res dirs -> app R.java + target/resources.ap_.
//    aapt v1 aborts ("First type is not attr!") unless attr is type 0x01; when public.xml pins attr
//    elsewhere (aapt2 layout: anim=0x7f01, attr=0x7f04, ...), aapt gets a public.xml with the two type
//    ids swapped and the outputs (resources.arsc, binary XML, R.java) are swapped back afterwards.
// 4. Writes a small R class for every AAR package (nested classes extend the app's R classes: the
//    JVM resolves the static fields through the superclass), and com/android/tools/test_config.properties.
import groovy.transform.CompileStatic
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.apache.maven.model.Resource
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.file.Files
import java.util.zip.CRC32
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

@CompileStatic
class TypeSwap {
    final int a, b   // swap type ids a <-> b inside package 0x7f
    TypeSwap(int a, int b) { this.a = a; this.b = b }
    int type(int t) { t == a ? b : (t == b ? a : t) }
    int ref(int v) { ((v >>> 24) == 0x7f) ? ((v & 0xff00ffff) | (type((v >>> 16) & 0xff) << 16)) : v }
    static boolean isRef(int dt) { dt == 1 || dt == 2 || dt == 7 || dt == 8 }

    void value(ByteBuffer bb, int v) {          // Res_value at v: size u16, res0 u8, dataType u8, data u32
        if (isRef(bb.get(v + 3) & 0xff)) bb.putInt(v + 4, ref(bb.getInt(v + 4)))
    }

    byte[] arsc(byte[] data) {
        ByteBuffer bb = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN)
        int pos = bb.getShort(2) & 0xffff, end = bb.getInt(4)
        while (pos < end) {
            int ct = bb.getShort(pos) & 0xffff, cs = bb.getInt(pos + 4)
            if (ct == 0x0200 && bb.getInt(pos + 8) == 0x7f) pkg(bb, pos, cs)
            pos += cs
        }
        return data
    }

    private void pkg(ByteBuffer bb, int p0, int size) {
        int hs = bb.getShort(p0 + 2) & 0xffff
        int ts = p0 + bb.getInt(p0 + 268)                     // type string pool: swap two string offsets
        int cnt = bb.getInt(ts + 8), offs = ts + (bb.getShort(ts + 2) & 0xffff)
        if (Math.max(a, b) > cnt) throw new IllegalStateException("type id ${Math.max(a, b)} > ${cnt} types")
        int oa = bb.getInt(offs + 4 * (a - 1)); bb.putInt(offs + 4 * (a - 1), bb.getInt(offs + 4 * (b - 1))); bb.putInt(offs + 4 * (b - 1), oa)
        int pos = p0 + hs
        while (pos < p0 + size) {
            int ct = bb.getShort(pos) & 0xffff, chs = bb.getShort(pos + 2) & 0xffff, cs = bb.getInt(pos + 4)
            if (ct == 0x0202 || ct == 0x0201) bb.put(pos + 8, (byte) type(bb.get(pos + 8) & 0xff))
            if (ct == 0x0201) {
                if ((bb.get(pos + 9) & 1) != 0) throw new IllegalStateException('sparse type chunk')
                int n = bb.getInt(pos + 12), start = pos + bb.getInt(pos + 16)
                for (int i = 0; i < n; i++) {
                    int off = bb.getInt(pos + chs + 4 * i)
                    if (off == -1) continue
                    int e = start + off, es = bb.getShort(e) & 0xffff
                    if ((bb.getShort(e + 2) & 1) != 0) {     // complex: parent + count maps
                        bb.putInt(e + 8, ref(bb.getInt(e + 8)))
                        int m = e + es, c = bb.getInt(e + 12)
                        for (int k = 0; k < c; k++, m += 12) { bb.putInt(m, ref(bb.getInt(m))); value(bb, m + 4) }
                    } else value(bb, e + es)
                }
            }
            pos += cs
        }
    }

    byte[] xml(byte[] data) {
        if (data.length < 8) return data
        ByteBuffer bb = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN)
        if ((bb.getShort(0) & 0xffff) != 0x0003) return data
        int pos = bb.getShort(2) & 0xffff, end = bb.getInt(4)
        while (pos < end) {
            int ct = bb.getShort(pos) & 0xffff, chs = bb.getShort(pos + 2) & 0xffff, cs = bb.getInt(pos + 4)
            if (ct == 0x0180) for (int i = pos + chs; i < pos + cs; i += 4) bb.putInt(i, ref(bb.getInt(i)))
            if (ct == 0x0102) {
                int ext = pos + chs, as = bb.getShort(ext + 8) & 0xffff, asz = bb.getShort(ext + 10) & 0xffff
                int ac = bb.getShort(ext + 12) & 0xffff
                for (int i = 0; i < ac; i++) value(bb, ext + as + i * asz + 12)
            }
            if (ct == 0x0104) value(bb, pos + chs + 4)
            pos += cs
        }
        return data
    }

    void apk(File f) {
        File tmp = new File(f.path + '.tmp')
        new ZipFile(f).withCloseable { ZipFile z ->
            new ZipOutputStream(new FileOutputStream(tmp)).withCloseable { ZipOutputStream zo ->
                for (ZipEntry e : Collections.list(z.entries())) {
                    byte[] d = z.getInputStream(e).bytes
                    if (e.name == 'resources.arsc') d = arsc(d)
                    else if (e.name.endsWith('.xml')) d = xml(d)
                    ZipEntry ne = new ZipEntry(e.name)
                    if (e.method == ZipEntry.STORED) {
                        CRC32 crc = new CRC32(); crc.update(d)
                        ne.method = ZipEntry.STORED; ne.size = d.length; ne.compressedSize = d.length; ne.crc = crc.value
                    }
                    zo.putNextEntry(ne); zo.write(d); zo.closeEntry()
                }
            }
        }
        Files.move(tmp.toPath(), f.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING)
    }

    String text(String s) {   // R.java / R.txt: hex literals 0x7fTTEEEE
        s.replaceAll(/0x7f([0-9a-f]{2})([0-9a-f]{4})/) { List<String> g ->
            String.format('0x7f%02x%s', type(Integer.parseInt(g[1], 16)), g[2])
        }
    }
}

// delete a tree without following symbolic links (Groovy's File.deleteDir() follows them!)
def rmTree = { File f ->
    def path = f.toPath()
    if (!Files.exists(path, java.nio.file.LinkOption.NOFOLLOW_LINKS)) return
    Files.walkFileTree(path, new java.nio.file.SimpleFileVisitor<java.nio.file.Path>() {
        java.nio.file.FileVisitResult visitFile(java.nio.file.Path x, java.nio.file.attribute.BasicFileAttributes a) { Files.delete(x); java.nio.file.FileVisitResult.CONTINUE }
        java.nio.file.FileVisitResult postVisitDirectory(java.nio.file.Path x, IOException e) { Files.delete(x); java.nio.file.FileVisitResult.CONTINUE }
    })
}

def p = project.properties
File target = new File(project.build.directory)
File aarRoot = new File(target, 'aar')
aarRoot.mkdirs()

def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.addedToClasspath = true
jarHandler.language = 'java'

def unzip = { File zip, File dir ->
    new ZipFile(zip).withCloseable { z ->
        z.entries().each { e ->
            File out = new File(dir, e.name)
            if (!out.canonicalPath.startsWith(dir.canonicalPath)) return
            if (e.directory) { out.mkdirs(); return }
            out.parentFile.mkdirs()
            out.withOutputStream { os -> os << z.getInputStream(e) }
        }
    }
}

// aapt v1 cannot read some aapt2-era constructs found in AAR res: rewrite them once, at unpack time.
def compat = { File res ->
    res.eachFileRecurse { f ->
        if (!f.name.endsWith('.xml') || !f.parentFile.name.startsWith('values')) return
        String s = f.getText('UTF-8'), o = s
        s = s.replaceAll(/<id\s+name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')       // aapt2 <id/> tag
        s = s.replaceAll(/<id\s+name="([^"]+)"\s*>\s*<\/id>/, '<item type="id" name="$1"/>')
        // aapt2 accepts a fraction as a dimen value ("30%"); aapt v1 needs an explicit format
        s = s.replaceAll(/<dimen\s+name="([^"]+)"\s*>\s*(-?[0-9.]+%p?)\s*<\/dimen>/, '<item type="dimen" name="$1" format="fraction">$2</item>')
        // format= on an android: attr inside declare-styleable -> "Attribute ... has already been defined"
        s = s.replaceAll(/<attr\b([^>]*?)\s+format="[^"]*"([^>]*?name="android:[^"]+"[^>]*)>/, '<attr$1$2>')
        s = s.replaceAll(/<attr\b([^>]*?name="android:[^"]+"[^>]*?)\s+format="[^"]*"([^>]*)>/, '<attr$1$2>')
        if (s != o) f.setText(s, 'UTF-8')
    }
    // aapt2 <macro name="m">value</macro> (material >= 1.6): drop the definitions, inline @macro/m
    def macros = [:]
    res.eachFileRecurse { f ->
        if (!f.name.endsWith('.xml') || !f.parentFile.name.startsWith('values')) return
        String s = f.getText('UTF-8')
        if (!s.contains('<macro')) return
        (s =~ /(?s)<macro\s+name="([^"]+)"\s*>(.*?)<\/macro>/).each { macros[it[1]] = it[2].trim() }
        f.setText(s.replaceAll(/(?s)\s*<macro\s+name="[^"]+"\s*>.*?<\/macro>/, ''), 'UTF-8')
    }
    if (macros) res.eachFileRecurse { f ->
        if (!f.name.endsWith('.xml')) return
        String s = f.getText('UTF-8'), o = s
        for (int i = 0; i < 5 && s.contains('@macro/'); i++)
            s = s.replaceAll(/@macro\/([A-Za-z0-9_.]+)/) { all, name -> macros.containsKey(name) ? macros[name] : all }
        if (s != o) f.setText(s, 'UTF-8')
    }
    // aapt v1 resolves @id/x only if x already exists (no forward refs): declare every id used up front
    def ids = new TreeSet<String>()
    res.eachFileRecurse { f ->
        if (f.name.endsWith('.xml') && !f.parentFile.name.startsWith('values'))
            (f.getText('UTF-8') =~ /@\+?id\/([A-Za-z0-9_.]+)/).each { ids << it[1] }
    }
    if (ids) {
        File idf = new File(res, 'values/aapt1-ids.xml'); idf.parentFile.mkdirs()
        idf.setText('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' +
                ids.collect { "    <item type=\"id\" name=\"${it}\"/>" }.join('\n') + '\n</resources>\n', 'UTF-8')
    }
}
String COMPAT_VERSION = '4'


// ---- sources: the first commit's files join the build as they compile ----
// tools/excluded-sources.txt lists (relative to src/main/java) the files that do not compile yet; every other
// file under src/main/java is linked into target/src-main, which kotlinc and javac compile instead.
File srcRoot = new File(project.basedir, 'src/main/java')
File farm = new File(target, 'src-main')
def excluded = new HashSet<String>()
new File(session.userProperties['excluded.sources'] ?: new File(project.basedir, 'tools/excluded-sources.txt').path).eachLine { l -> if (l.trim() && !l.startsWith('#')) excluded << l.trim() }
rmTree(farm); farm.mkdirs()
int linked = 0
srcRoot.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    String rel = srcRoot.toPath().relativize(f.toPath()).toString()
    if (excluded.contains(rel)) return
    File l = new File(farm, rel); l.parentFile.mkdirs()
    Files.createSymbolicLink(l.toPath(), f.toPath()); linked++
}
project.compileSourceRoots.remove(srcRoot.path)
project.addCompileSourceRoot(farm.path)
project.addTestCompileSourceRoot(new File(project.basedir, 'stubs/server/src').path)
log.info("sources: ${linked} files linked into ${farm.name}, ${excluded.size()} excluded")

def resDirs = []
def packages = new LinkedHashSet<String>()
def extra = []
int n = 0
for (a in new ArrayList(project.artifacts)) {
    if (a.type != 'aar' || a.file == null || !a.file.name.endsWith('.aar')) continue
    n++
    File aar = a.file
    File dir = new File(aarRoot, "${a.groupId}_${a.artifactId}-${a.version}")
    File stamp = new File(dir, '.unpacked')
    if (!stamp.exists() || stamp.lastModified() < aar.lastModified() || !stamp.text.endsWith('compat=' + COMPAT_VERSION)) {
        rmTree(dir); dir.mkdirs()
        unzip(aar, dir)
        if (new File(dir, 'res').isDirectory()) compat(new File(dir, 'res'))
        stamp.text = aar.path + ' compat=' + COMPAT_VERSION
    }
    File classes = new File(dir, 'classes.jar')
    if (classes.isFile()) {
        a.file = classes
        a.artifactHandler = jarHandler
    }
    new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.each { j ->
        def x = new DefaultArtifact(a.groupId, a.artifactId + '--' + (j.name - '.jar'), a.version,
                a.scope, 'jar', null, jarHandler)
        x.file = j
        extra << x
    }
    if (a.scope in ['compile', 'runtime', 'provided', 'system']) {
        File res = new File(dir, 'res')
        boolean hasRes = res.isDirectory() && res.list().length > 0
        File rtxt = new File(dir, 'R.txt')
        if (hasRes) resDirs << res
        File man = new File(dir, 'AndroidManifest.xml')
        if ((hasRes || (rtxt.isFile() && rtxt.length() > 0)) && man.isFile()) {
            def m = man.text =~ /package\s*=\s*"([^"]+)"/
            if (m.find()) packages << m.group(1)
        }
    }
}
if (extra) {
    def all = new LinkedHashSet(project.artifacts)
    all.addAll(extra)
    project.resolvedArtifacts = all
}
new File(target, 'compile-classpath.txt').text = project.artifacts.findAll { it.scope != 'test' && it.file != null }.collect { it.file.path }.join(File.pathSeparator)
log.info("aar: ${n} AARs -> classes.jar on the class path (+${extra.size()} libs/*.jar); ${resDirs.size()} with res")

// ---- aapt ----
File manifest = new File(p['android.manifest'])
File appRes = new File(p['android.res'])
String appPkg = (manifest.text =~ /package\s*=\s*"([^"]+)"/).with { it.find() ? it.group(1) : null }
packages.remove(appPkg)
File gen = new File(target, 'generated-sources/r')
File apk = new File(target, 'resources.ap_')

// attr must be type 0x01 for aapt v1: if public.xml says otherwise, hand aapt a swapped public.xml
TypeSwap swap = null
File pub = new File(appRes, 'values/public.xml')
File aaptAppRes = appRes
if (pub.isFile()) {
    String pubText = pub.getText('UTF-8')
    def typeIds = [:]
    (pubText =~ /<public\s+type="([^"]+)"\s+name="[^"]*"\s+id="0x7f([0-9a-fA-F]{2})[0-9a-fA-F]{4}"/).each {
        int t = Integer.parseInt(it[2], 16)
        if (typeIds.containsKey(it[1]) && typeIds[it[1]] != t)
            throw new RuntimeException("public.xml: type ${it[1]} uses type ids ${typeIds[it[1]]} and ${t}")
        typeIds[it[1]] = t
    }
    Integer attrId = typeIds['attr'] as Integer
    if (attrId != null && attrId != 1) {
        swap = new TypeSwap(1, attrId)
        aaptAppRes = new File(target, 'aapt-app-res')           // symlink farm + rewritten public.xml
        rmTree(aaptAppRes); new File(aaptAppRes, 'values').mkdirs()
        appRes.eachFile { f -> if (f.name != 'values') Files.createSymbolicLink(new File(aaptAppRes, f.name).toPath(), f.toPath()) }
        new File(appRes, 'values').eachFile { f ->
            if (f.name != 'public.xml') Files.createSymbolicLink(new File(aaptAppRes, 'values/' + f.name).toPath(), f.toPath())
        }
        new File(aaptAppRes, 'values/public.xml').setText(swap.text(pubText.replaceAll(/0x7F/, '0x7f')), 'UTF-8')
        log.info("aapt: public.xml pins attr at 0x7f${String.format('%02x', attrId)}; aapt v1 needs attr at 0x7f01 -> type ids 0x01<->0x${String.format('%02x', attrId)} swapped for aapt and swapped back in its outputs")
    }
}

// Optional (-Dandroid.framework.stub=true): a second 'android' package holding the public framework
// resources newer than the API-29 framework-res.apk (android:lStar, @android:color/system_*, ...),
// with their real ids read from android-all's android.R$* classes, so newer AARs link too.
String stubApk = null
if (Boolean.parseBoolean(p['android.framework.stub'] ?: 'false')) {
    File stub = new File(target, 'android-stub.apk')
    def androidAll = project.artifacts.find { it.groupId == 'org.robolectric' && it.artifactId == 'android-all' }
    if (!stub.isFile() || stub.lastModified() < androidAll.file.lastModified()) {
        def have = new HashSet<String>()
        def dump = new ProcessBuilder('aapt', 'dump', 'resources', p['android.framework']).redirectErrorStream(true).start()
        dump.inputStream.eachLine { l -> def m = l =~ /resource 0x01\w+ android:(\w+\/[\w.]+): .*\(PUBLIC\)/; if (m.find()) have << m.group(1) }
        dump.waitFor()
        def cl = new URLClassLoader([androidAll.file.toURI().toURL()] as URL[], (ClassLoader) null)
        def body = [], pubs = []
        ['attr', 'bool', 'color', 'dimen', 'id', 'integer', 'string'].each { t ->
            def fields = cl.loadClass('android.R$' + t).fields.findAll { java.lang.reflect.Modifier.isStatic(it.modifiers) && it.type == int }
            // the type's own id byte (flagged/staged APIs live in other type ids: skip those)
            int typeByte = fields.collect { (it.getInt(null) >>> 16) & 0xff }.countBy { it }.max { it.value }.key
            fields.each { fld ->
                int v = fld.getInt(null)
                if ((v >>> 24) != 0x01 || ((v >>> 16) & 0xff) != typeByte || have.contains(t + '/' + fld.name)) return
                pubs << "  <public type=\"${t}\" name=\"${fld.name}\" id=\"0x${String.format('%08x', v)}\"/>"
                body << [attr   : "  <attr name=\"${fld.name}\" format=\"${fld.name == 'lStar' ? 'float' : 'reference|string|integer|boolean|color|float|dimension|fraction'}\"/>",
                         bool   : "  <bool name=\"${fld.name}\">false</bool>",
                         color  : "  <color name=\"${fld.name}\">#00000000</color>",
                         dimen  : "  <dimen name=\"${fld.name}\">0dp</dimen>",
                         id     : "  <item type=\"id\" name=\"${fld.name}\"/>",
                         integer: "  <integer name=\"${fld.name}\">0</integer>",
                         string : "  <string name=\"${fld.name}\">\"\"</string>"][t]
            }
        }
        File sd = new File(target, 'android-stub'); rmTree(sd); new File(sd, 'res/values').mkdirs()
        new File(sd, 'AndroidManifest.xml').text = '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n'
        new File(sd, 'res/values/values.xml').text = '<resources>\n' + body.join('\n') + '\n</resources>\n'
        new File(sd, 'res/values/public.xml').text = '<resources>\n' + pubs.join('\n') + '\n</resources>\n'
        def sp = new ProcessBuilder('aapt', 'package', '-f', '-x', '-M', new File(sd, 'AndroidManifest.xml').path,
                '-S', new File(sd, 'res').path, '-F', stub.path).redirectErrorStream(true).start()
        String so = sp.inputStream.text
        if (sp.waitFor() != 0) throw new RuntimeException('aapt (stub) failed: ' + so)
        log.info("aapt: built ${stub.name} with ${pubs.size()} framework resources newer than framework-res.apk")
    }
    stubApk = stub.path
}

rmTree(gen); gen.mkdirs()
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest.path, '-I', p['android.framework'],
           '-J', gen.path, '-F', apk.path, '--output-text-symbols', target.path]
if (stubApk) cmd += ['-I', stubApk]
if (appRes.isDirectory()) cmd += ['-S', aaptAppRes.path]
resDirs.each { cmd += ['-S', it.path] }
File assets = new File(manifest.parentFile, 'assets')
if (assets.isDirectory()) cmd += ['-A', assets.path]
new File(target, 'aapt-command.txt').text = cmd.join(' ') + '\n'
long t0 = System.currentTimeMillis()
def proc = new ProcessBuilder(cmd).redirectErrorStream(true).start()
String out = proc.inputStream.text
int rc = proc.waitFor()
out.readLines().findAll { it.trim() && !it.contains('warning: string') && !it.contains('ResourceType W') && !it.contains('Package not found for resource #0101') }.take(100).each { log.info('aapt: ' + it) }
if (rc != 0) throw new RuntimeException("aapt failed (rc=${rc}); command in target/aapt-command.txt")

File appR = new File(gen, appPkg.replace('.', '/') + '/R.java')
String rText = appR.getText('UTF-8')
if (swap != null) {
    swap.apk(apk)
    rText = swap.text(rText)
    File rtxt = new File(target, 'R.txt'); rtxt.setText(swap.text(rtxt.getText('UTF-8')), 'UTF-8')
}
// non-final nested classes so that the AAR packages' R classes can extend them
rText = rText.replaceAll(/public static final class (\w+) \{/, 'public static class $1 {')
appR.setText(rText, 'UTF-8')
def nested = (rText =~ /public static class (\w+) \{/).collect { it[1] }
packages.each { lp ->
    File f = new File(gen, lp.replace('.', '/') + '/R.java'); f.parentFile.mkdirs()
    f.setText("package ${lp};\n\n/** Generated: resolves every id through ${appPkg}.R (merged resource table). */\n" +
            "public final class R {\n    private R() {}\n" +
            nested.collect { "    public static final class ${it} extends ${appPkg}.R.${it} { private ${it}() {} }\n" }.join('') +
            "}\n", 'UTF-8')
}
log.info("aapt: R for ${appPkg} + ${packages.size()} AAR packages, ${apk.name} in ${System.currentTimeMillis() - t0} ms")
project.addCompileSourceRoot(gen.path)

// ---- Robolectric: binary resources ----
File cfgDir = new File(target, 'generated-test-resources/robolectric')
File cfg = new File(cfgDir, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
def props = new Properties()
props['android_merged_manifest'] = manifest.absolutePath
props['android_resource_apk'] = apk.absolutePath
props['android_custom_package'] = appPkg
cfg.withWriter { props.store(it, 'generated by tools/aar.groovy') }
def r = new Resource(); r.directory = cfgDir.path
project.addTestResource(r)
