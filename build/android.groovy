// The Android part of the Maven build (run by gmavenplus in generate-sources):
// 1. mirrors src/main/java and stubs/ into target/src-included, less the pom's exclusion list;
// 2. unpacks each AAR and puts its classes (classes.jar and libs/*.jar) on the class paths in its place;
// 3. runs Debian's aapt over src/main/res and the AARs' res folders: R for the app and every library
//    package, and the resource APK that Robolectric reads through com/android/tools/test_config.properties.
import java.nio.file.*
import java.util.zip.*

def base = project.basedir
def target = new File(project.build.directory)
def srcRoot = new File(base, 'src/main/java')

// 1. sources
def patterns = (project.properties['build.exclude'] ?: '').readLines()*.trim().findAll { it && !it.startsWith('#') }
def globs = patterns.collect { FileSystems.default.getPathMatcher('glob:' + it) }
def mirror = new File(target, 'src-included')
mirror.deleteDir()
[[srcRoot, ''], [new File(base, 'stubs'), 'stubs/']].each { root, prefix ->
    if (!root.exists()) return
    root.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        def rel = root.toPath().relativize(f.toPath()).toString()
        if (!(rel.endsWith('.kt') || rel.endsWith('.java'))) return
        if (globs.any { it.matches(Paths.get(prefix + rel)) }) return
        def out = new File(mirror, rel)
        out.parentFile.mkdirs()
        Files.createSymbolicLink(out.toPath(), f.toPath().toAbsolutePath())
    }
}

// 2. AARs
def unzip = { File zip, File dir ->
    new ZipFile(zip).withCloseable { z ->
        z.entries().each { e ->
            def out = new File(dir, e.name)
            if (e.directory) { out.mkdirs(); return }
            out.parentFile.mkdirs()
            out.withOutputStream { o -> o << z.getInputStream(e) }
        }
    }
}
// Libraries built on the old support library get their references moved to AndroidX (a small jetifier).
def support = [
    'android/support/annotation/': 'androidx/annotation/',
    'android/support/v4/util/ArrayMap': 'androidx/collection/ArrayMap',
    'android/support/v7/widget/GridLayoutManager': 'androidx/recyclerview/widget/GridLayoutManager',
    'android/support/v7/widget/StaggeredGridLayoutManager': 'androidx/recyclerview/widget/StaggeredGridLayoutManager',
    'android/support/v7/widget/RecyclerView': 'androidx/recyclerview/widget/RecyclerView',
    'android/support/v4/view/': 'androidx/core/view/',
    'android/support/v4/widget/ScrollerCompat': 'androidx/core/widget/ScrollerCompat',
    'android/support/v4/app/NotificationCompat': 'androidx/core/app/NotificationCompat',
    'android/support/v4/content/LocalBroadcastManager': 'androidx/localbroadcastmanager/content/LocalBroadcastManager',
]
def remapper = new org.objectweb.asm.commons.Remapper() {
    String map(String name) {
        def e = support.find { name.startsWith(it.key) }
        e ? e.value + name.substring(e.key.length()) : name
    }
}
def jetify = { File jar ->
    if (!jar.exists()) return
    def out = new File(jar.parentFile, 'classes-jetified.jar')
    boolean changed = false
    new ZipFile(jar).withCloseable { z ->
        new ZipOutputStream(new FileOutputStream(out)).withCloseable { zo ->
            z.entries().each { e ->
                if (e.directory) return
                byte[] bytes = z.getInputStream(e).bytes
                if (e.name.endsWith('.class') && new String(bytes, 'ISO-8859-1').contains('android/support/')) {
                    def cw = new org.objectweb.asm.ClassWriter(0)
                    new org.objectweb.asm.ClassReader(bytes).accept(new org.objectweb.asm.commons.ClassRemapper(cw, remapper), 0)
                    bytes = cw.toByteArray()
                    changed = true
                }
                zo.putNextEntry(new ZipEntry(e.name))
                zo.write(bytes)
                zo.closeEntry()
            }
        }
    }
    if (changed) Files.move(out.toPath(), jar.toPath(), StandardCopyOption.REPLACE_EXISTING) else out.delete()
}
def jarHandler = project.artifacts.find { it.type == 'jar' }.artifactHandler
def libs = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(target, "aar/${a.groupId}_${a.artifactId}_${a.version}")
    if (!new File(dir, '.done').exists()) {
        dir.deleteDir()
        unzip(a.file, dir)
        jetify(new File(dir, 'classes.jar'))
        new File(dir, '.done').text = ''
    }
    def jars = [new File(dir, 'classes.jar')] + (new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') } ?: [])
    jars = jars.findAll { it.exists() }
    File classes
    if (jars.size() == 1) {
        classes = jars[0]
    } else {
        classes = new File(dir, 'all-classes')
        if (!classes.exists()) jars.each { unzip(it, classes) }
    }
    a.file = classes
    a.artifactHandler = jarHandler
    def manifest = new File(dir, 'AndroidManifest.xml')
    def pkg = manifest.exists() ? (manifest.text =~ /package="([^"]+)"/)[0][1] : null
    libs << [name: dir.name, dir: dir, pkg: pkg, res: new File(dir, 'res')]
}

// 3. resources: copies of the libraries' res folders that Debian's aapt (v1, API 29) reads
def resOut = new File(target, 'aar-res')
def frameworkAttrs = ['aapt', 'dump', 'resources', project.properties['framework.res']].execute().text
        .findAll(/spec resource \S+ android:attr\/(\w+)/) { m, n -> n } as Set
def newAttrs = [] as Set
libs.findAll { it.res.exists() }.each { lib ->
    def out = new File(resOut, lib.name)
    lib.resCopy = out
    if (new File(out, '.done').exists()) return
    out.deleteDir()
    out.mkdirs()
    def macros = [:]
    lib.res.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        if (f.parentFile.name.startsWith('values')) f.getText('UTF-8').findAll(/<macro name="([^"]+)">([^<]*)<\/macro>/) { m, n, v -> macros[n] = v }
    }
    lib.res.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        def rel = lib.res.toPath().relativize(f.toPath()).toString()
        def folder = rel.split('/')[0]
        def api = (folder =~ /-v(\d+)/)
        if (api.find() && (api.group(1) as int) > 29) return
        if (folder.contains('-watch')) return
        def dest = new File(out, rel)
        dest.parentFile.mkdirs()
        if (!rel.endsWith('.xml')) { Files.copy(f.toPath(), dest.toPath()); return }
        def text = f.getText('UTF-8').replaceAll(/@macro\/([\w.]+)/) { m, n -> macros[n] }
        // attributes that API 29 lacks: dropped where set, named android_X where a styleable lists them
        text = text.replaceAll(/\s+android:(\w+)="[^"]*"/) { m, n -> n in frameworkAttrs ? m : '' }
        text = text.replaceAll(/<item name="android:(\w+)"[^>]*>[^<]*<\/item>/) { m, n -> n in frameworkAttrs ? m : '' }
        text = text.replaceAll(/<attr name="android:(\w+)"\s*\/>/) { m, n -> n in frameworkAttrs ? m : "<attr name=\"android_$n\"/>" }
        if (folder.startsWith('layout')) text = text.replaceAll(/"@id\//, '"@+id/')
        if (folder.startsWith('values')) {
            text = text.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
            // macros are expanded where they are used
            text = text.replaceAll(/<macro name="[^"]+">[^<]*<\/macro>/, '')
            // a dimen may not be a fraction here (a rounded corner of 30% becomes a fixed size)
            text = text.replaceAll(/(<dimen name="[^"]+">)[\d.]+%(<\/dimen>)/, '$116dp$2')
            // an android: attr takes no format, and is named once in one styleable
            text = text.replaceAll(/<attr ([^>]*?)\/>/) { m, attrs ->
                attrs.contains('name="android:') ? '<attr ' + attrs.replaceAll(/format="[^"]*"\s*/, '') + '/>' : m
            }
            text = text.replaceAll(/(<declare-styleable[^>]*>)([\s\S]*?)(<\/declare-styleable>)/) { all, open, body, close ->
                def seen = [] as Set
                open + body.replaceAll(/<attr [^>]*?name="([\w:]+)"[^>]*?\/>/) { m, n -> seen.add(n) ? m : '' } + close
            }
        }
        dest.setText(text, 'UTF-8')
    }
    new File(out, '.done').text = ''
}

resOut.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    if (f.parentFile.name.startsWith('values')) f.text.findAll(/<attr name="android_(\w+)"\/>/) { m, n -> newAttrs << n }
}
def compatRes = new File(target, 'compat-res/values')
compatRes.mkdirs()
new File(compatRes, 'attrs.xml').text = '<resources>\n' + newAttrs.collect {
    "    <attr name=\"android_$it\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>\n" }.join('') + '</resources>\n'
def rDir = new File(target, 'generated-sources/r')
rDir.deleteDir(); rDir.mkdirs()
def apk = new File(target, 'resources.ap_')
def pkgs = libs.findAll { it.pkg && it.resCopy }*.pkg.unique() - 'com.belvevex.android'
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', new File(base, 'src/main/AndroidManifest.xml').path,
           '-I', project.properties['framework.res'],
           '-J', rDir.path, '-F', apk.path,
           '-S', new File(base, 'src/main/res').path]
libs.findAll { it.resCopy }.each { cmd += ['-S', it.resCopy.path] }
cmd += ['-S', compatRes.parentFile.path]
def assets = new File(base, 'src/main/assets')
if (assets.exists()) cmd += ['-A', assets.path]
if (pkgs) cmd += ['--extra-packages', pkgs.join(':')]
new File(target, 'aapt-command.txt').text = cmd.join('\n')
def proc = cmd.execute()
def err = new StringBuilder()
proc.consumeProcessOutput(err, err)
if (proc.waitFor() != 0) throw new RuntimeException('aapt failed:\n' + err.readLines().findAll { !it.contains('skipping file') }.join('\n'))
// BuildConfig of the productionRelease variant that the generated factories' names show
def bc = new File(rDir, 'com/belvevex/android/BuildConfig.java')
bc.text = """package com.belvevex.android;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.belvevex.android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "production";
  public static final int VERSION_CODE = 2720;
  public static final String VERSION_NAME = "2.40.2";
}
"""
project.addCompileSourceRoot(rDir.path)

// Robolectric's view of the app
def cfg = new File(target, 'test-classes/com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = """android_merged_manifest=${new File(base, 'src/main/AndroidManifest.xml').path}
android_resource_apk=${apk.path}
android_merged_assets=${assets.path}
android_custom_package=com.belvevex.android
"""
