// Stand-in for the app's three HTTP servers, each on its own port:
//
// 1. Token list (TokenListApiService, base <tokenlist>/app/):
//      GET  /app/tokens            -> [{alias, contract, icon, symbol, decimal}] of the deployed tokens
//      GET  /app/icons/<symbol>.png -> the icon that a list entry names
// 2. IPFS gateway (NftIpfsService, base <ipfs>/): holds files by content id (CIDv1, raw, sha2-256)
//      GET  /ipfs/<cid>            -> the file (the NFT metadata JSON, its image)
// 3. Service-request server (A2AService, base <a2a>/): keeps the requests that a website creates
//      POST /requests              {type, metadata, transaction, expiresIn?}  (as the website does)
//                                  -> 201 the request (below); expiresIn in seconds, default 300
//      GET  /requests/<requestId>  -> {requestId, type, status, expirationTime, metadata, transaction,
//                                      result}; status "pending", "completed" (wallet's result true),
//                                      "canceled" (false) or "expired" (past expirationTime, unanswered);
//                                      result is the wallet's posted body, null until then
//      POST /results               {requestId, type, result, data, nonce}  (the wallet's result)
//                                  -> 200 the request as above; 404 unknown id, 400 other type,
//                                     409 already answered; an expired request stays "expired"
// Errors are {"message": text}.
'use strict';

const crypto = require('crypto');
const fs = require('fs');
const http = require('http');
const path = require('path');

const TYPES = ['auth', 'send', 'send_token', 'contract_execute', 'send_nft'];

function send(res, code, body, type) {
  const data = Buffer.isBuffer(body) ? body : Buffer.from(JSON.stringify(body));
  res.writeHead(code, { 'Content-Type': type || 'application/json; charset=utf-8', 'Content-Length': data.length });
  res.end(data);
}

function readJson(req) {
  return new Promise((resolve, reject) => {
    const chunks = [];
    req.on('data', (c) => chunks.push(c));
    req.on('end', () => {
      try {
        resolve(JSON.parse(Buffer.concat(chunks).toString('utf8') || '{}'));
      } catch (e) {
        reject(e);
      }
    });
    req.on('error', reject);
  });
}

function serve(port, handle) {
  const server = http.createServer((req, res) => {
    Promise.resolve(handle(req, res, new URL(req.url, 'http://localhost').pathname)).catch((e) => {
      send(res, 400, { message: e.message });
    });
  });
  return new Promise((resolve, reject) => {
    server.once('error', reject);
    server.listen(port, '127.0.0.1', () => resolve(server));
  });
}

// The gateway's store: content id -> {data, type}.
class IpfsStore {
  constructor() {
    this.files = new Map();
  }

  // Returns the CIDv1 (multibase base32, raw codec, sha2-256) of data.
  add(data, type) {
    const bytes = Buffer.concat([Buffer.from([0x01, 0x55, 0x12, 0x20]),
        crypto.createHash('sha256').update(data).digest()]);
    const alphabet = 'abcdefghijklmnopqrstuvwxyz234567';
    let bits = 0;
    let value = 0;
    let cid = 'b';
    for (const byte of bytes) {
      value = (value << 8) | byte;
      bits += 8;
      while (bits >= 5) {
        cid += alphabet[(value >>> (bits - 5)) & 31];
        bits -= 5;
      }
    }
    if (bits > 0) {
      cid += alphabet[(value << (5 - bits)) & 31];
    }
    this.files.set(cid, { data: Buffer.from(data), type });
    return cid;
  }
}

function startTokenList(port, tokens) {
  return serve(port, (req, res, p) => {
    if (req.method === 'GET' && p === '/app/tokens') {
      const base = 'http://' + req.headers.host + '/app/icons/';
      return send(res, 200, tokens.map((t) => ({
        alias: t.name, contract: t.contract, icon: base + t.symbol + '.png', symbol: t.symbol, decimal: String(t.decimals),
      })));
    }
    const icon = /^\/app\/icons\/([^/]+)\.png$/.exec(p);
    if (req.method === 'GET' && icon && tokens.some((t) => t.symbol === icon[1])) {
      return send(res, 200, fs.readFileSync(path.join(__dirname, 'data', 'token.png')), 'image/png');
    }
    send(res, 404, { message: 'not found' });
  });
}

function startIpfs(port, store) {
  return serve(port, (req, res, p) => {
    const m = /^\/ipfs\/([^/]+)$/.exec(p);
    const file = m && store.files.get(m[1]);
    if (req.method === 'GET' && file) {
      return send(res, 200, file.data, file.type);
    }
    send(res, 404, { message: 'not found' });
  });
}

function startA2a(port) {
  const requests = new Map();

  function view(r) {
    const expired = r.status === 'pending' && Date.now() > Date.parse(r.expirationTime);
    return { ...r, status: expired ? 'expired' : r.status };
  }

  return serve(port, async (req, res, p) => {
    if (req.method === 'POST' && p === '/requests') {
      const body = await readJson(req);
      if (!TYPES.includes(body.type)) {
        return send(res, 400, { message: 'type must be one of ' + TYPES.join(', ') });
      }
      const expiresIn = body.expiresIn === undefined ? 300 : Number(body.expiresIn);
      const r = {
        requestId: crypto.randomUUID(),
        type: body.type,
        status: 'pending',
        expirationTime: new Date(Date.now() + expiresIn * 1000).toISOString(),
        metadata: body.metadata || {},
        transaction: body.transaction || {},
        result: null,
      };
      requests.set(r.requestId, r);
      return send(res, 201, view(r));
    }
    const m = /^\/requests\/([^/]+)$/.exec(p);
    if (req.method === 'GET' && m) {
      const r = requests.get(m[1]);
      return r ? send(res, 200, view(r)) : send(res, 404, { message: 'no such request' });
    }
    if (req.method === 'POST' && p === '/results') {
      const body = await readJson(req);
      const r = requests.get(body.requestId);
      if (!r) {
        return send(res, 404, { message: 'no such request' });
      }
      if (body.type !== r.type) {
        return send(res, 400, { message: 'type is ' + r.type });
      }
      const current = view(r);
      if (current.status === 'pending') {
        r.status = body.result === true ? 'completed' : 'canceled';
        r.result = { requestId: r.requestId, type: body.type, result: body.result === true,
          data: body.data, nonce: body.nonce };
        return send(res, 200, view(r));
      }
      return current.status === 'expired' ? send(res, 200, current)
          : send(res, 409, { message: 'request already answered' });
    }
    send(res, 404, { message: 'not found' });
  });
}

module.exports = { IpfsStore, startTokenList, startIpfs, startA2a };
