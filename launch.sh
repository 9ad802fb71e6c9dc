#!/bin/sh
# Starts the Eclipse IDE workbench with this plug-in, from the bundles in target/plugins (run "mvn package" first).
set -e
cd "$(dirname "$0")/target"
P=$PWD/plugins
# Batik & co. are plain jars on Maven Central: wrap them as a directory bundle named org.apache.batik.css
B=$PWD/org.apache.batik.css
rm -rf "$B" && mkdir -p "$B/META-INF"
cp "$P"/batik-*.jar "$P"/xmlgraphics-commons-*.jar "$P"/xml-apis-ext-*.jar "$P"/commons-logging-*.jar "$B"
cd "$B"
CP=$(ls *.jar | tr '\n' ,)
PKGS=$(for j in *.jar; do jar tf "$j"; done | grep '\.class$' | sed 's#/[^/]*$##' | sort -u | tr / . |
       sed 's/^org\.w3c\.css\.sac.*/&;version=1.3.0/' | tr '\n' ,)
printf 'Bundle-ManifestVersion: 2\nBundle-SymbolicName: org.apache.batik.css\nBundle-Version: 1.17.0\nBundle-ClassPath: %s\nExport-Package: %s\n' \
  "${CP%,}" "${PKGS%,}" > META-INF/MANIFEST.MF
cd ..
# configuration/ under the install area (target/, the parent of the launcher's plugins/) is the default configuration area
mkdir -p configuration
{
  printf 'osgi.bundles='
  for b in "$P"/*.jar "$B" "$PWD"/com.ca.filemaster.ui-*.jar; do
    case $b in
      */org.eclipse.osgi-*|*/org.eclipse.equinox.launcher-*|*/batik-*|*/xmlgraphics-commons-*|*/xml-apis-ext-*|*/commons-logging-*) continue ;;
      */org.apache.felix.scr-*|*/org.eclipse.core.runtime-*) s=@start ;;
      *) s= ;;
    esac
    printf 'reference:file:%s%s,' "$b" "$s"
  done
  echo
} > configuration/config.ini
exec java -Dosgi.framework=file:$(ls "$P"/org.eclipse.osgi-*.jar) -cp "$P"/org.eclipse.equinox.launcher-*.jar org.eclipse.equinox.launcher.Main \
  -clean -data "$PWD/workspace" -application org.eclipse.ui.ide.workbench -consoleLog "$@"
