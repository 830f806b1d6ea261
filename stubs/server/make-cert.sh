#!/bin/sh
# Part of the stand-in server: regenerates server.p12 and truststore.p12 beside this script.
# The certificate names every host of ../hosts (as DNS entries) and IP 127.0.0.1;
# add a host there first, then run: sh stubs/server/make-cert.sh
set -eu
cd "$(dirname "$0")"
san=$(awk '!/^[[:space:]]*(#|$)/ { for (i = 2; i <= NF; i++) printf "dns:%s,", $i }' ../hosts)ip:127.0.0.1
rm -f server.p12 truststore.p12
keytool -genkeypair -noprompt -alias stub -keyalg RSA -keysize 2048 -validity 36500 \
  -dname "CN=swifthub.example, O=Stand-in server" -ext "SAN=$san" \
  -storetype PKCS12 -keystore server.p12 -storepass changeit -keypass changeit
tmp=$(mktemp)
keytool -exportcert -rfc -alias stub -keystore server.p12 -storepass changeit -file "$tmp"
keytool -importcert -noprompt -alias stub -file "$tmp" \
  -storetype PKCS12 -keystore truststore.p12 -storepass changeit
rm -f "$tmp"
echo "SAN: $san"
