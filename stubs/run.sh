#!/usr/bin/env bash
# Starts the stand-ins of this folder (start.js, see README), waits until they answer, runs the
# given command with the -Dwallet.*.url settings that point the app at them appended (made for
# mvn: `stubs/run.sh mvn -B test`), and stops them when the command ends. With no command they
# run until Ctrl-C. Ports: $STUBS_PORT (default 18545) for the chain, the next three for the token
# list, the IPFS gateway and the service-request server. Installs node_modules if it is missing.
set -euo pipefail
here="$(cd "$(dirname "$0")" && pwd)"
base="${STUBS_PORT:-18545}"
[ -d "$here/node_modules" ] || (cd "$here" && npm ci --no-audit --no-fund)
log="$(mktemp)"
node "$here/start.js" "$base" >"$log" 2>&1 &
pid=$!
trap 'kill "$pid" 2>/dev/null || true; wait "$pid" 2>/dev/null || true; rm -f "$log"' EXIT
# start.js prints "ready" once every server listens.
until grep -q '^ready' "$log"; do
  if ! kill -0 "$pid" 2>/dev/null; then
    cat "$log" >&2
    echo "stubs: the stand-ins did not start" >&2
    exit 1
  fi
  sleep 0.5
done
cat "$log"
read -r -a settings < <(sed -n 2p "$log")
if [ $# -eq 0 ]; then
  wait "$pid"
else
  "$@" "${settings[@]}"
fi
